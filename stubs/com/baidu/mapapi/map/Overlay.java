// Stand-in for Baidu map SDK's Overlay: base of the layers kept in MapView.getOverlays(); draws nothing.
package com.baidu.mapapi.map;

public class Overlay {
}
