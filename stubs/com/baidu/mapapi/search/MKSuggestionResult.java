// Stand-in for Baidu search SDK's MKSuggestionResult; the stand-in search never produces one.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
