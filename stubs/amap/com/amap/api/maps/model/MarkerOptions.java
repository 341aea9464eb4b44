// Stand-in for the AMap 3D map's MarkerOptions: the place, title and visibility of a marker.
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
