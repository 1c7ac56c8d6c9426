// Stand-in for Baidu search SDK's MKAddrInfo: a geocode (type 0) or reverse-geocode (type 1) answer.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
    public int type;
    public GeoPoint geoPt;
    public String strAddr;
}
