// Stand-in for Baidu location SDK's BDLocation: one fix (degrees, accuracy radius in metres, heading).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** Heading in degrees; the SDK spells it "Derect". The fixed position does not move, so 0. */
    public float getDerect() {
        return 0f;
    }
}
