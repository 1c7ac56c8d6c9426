// Stand-in for Baidu map SDK's MKGeneralListener (network and key-permission events of BMapManager).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
