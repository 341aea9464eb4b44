// Stand-in for the AMap 3D map's MyLocationStyle: how the "my location" layer behaves.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
