// Stand-in for the AMap 3D map's Marker: a point on the map until it is removed.
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;
    private final String title;
    private boolean visible;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        visible = options.visible;
    }

    public void remove() {
        visible = false;
    }
}
