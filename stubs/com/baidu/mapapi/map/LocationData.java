// Stand-in for Baidu map SDK's LocationData (a location fix as shown on the map).
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
