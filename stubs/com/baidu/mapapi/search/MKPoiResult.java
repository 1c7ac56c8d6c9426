// Stand-in for Baidu search SDK's MKPoiResult; the stand-in search never produces one.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
