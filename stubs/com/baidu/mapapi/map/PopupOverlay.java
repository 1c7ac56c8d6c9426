// Stand-in for Baidu map SDK's PopupOverlay (a map info popup); only hidePop is called.
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
    public void hidePop() {
    }
}
