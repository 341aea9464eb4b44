// Stand-in for the AMap demo helper DrivingRouteOverlay: draws a driving route on the (stand-in)
// AMap as polylines, coloured by traffic when asked, with start, end, through-point and optional
// step-node markers, and moves the camera to show the whole route.
package com.taldeno.businessesin.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay {

    private static final int ROUTE_COLOR = Color.rgb(0x53, 0x7E, 0xDC);

    private AMap mAMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private List<LatLonPoint> throughPointList;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;
    private List<Marker> markers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();

    /**
     * The context is not kept in this stub and every marker gets only a title; the AMap demo
     * overlay loads start, end, through-point and step icons from its resources.
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        this.throughPointList = throughPointList != null ? throughPointList : new ArrayList<LatLonPoint>();
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        addMarker(startPoint, "起点", true);
        for (LatLonPoint point : throughPointList) {
            addMarker(point, "途经点", true);
        }
        for (DriveStep step : drivePath.getSteps()) {
            if (!step.getPolyline().isEmpty()) {
                addMarker(step.getPolyline().get(0), "节点", nodeIconVisible);
            }
            if (isColorfulline && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    addPolyline(tmc.getPolyline(), trafficColor(tmc.getStatus()));
                }
            } else {
                addPolyline(step.getPolyline(), ROUTE_COLOR);
            }
        }
        addMarker(endPoint, "终点", true);
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /** Moves the camera so the start, the end and every point of the route show. */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(toLatLng(startPoint));
        builder.include(toLatLng(endPoint));
        for (LatLonPoint point : throughPointList) {
            builder.include(toLatLng(point));
        }
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private void addMarker(LatLonPoint point, String title, boolean visible) {
        if (point != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title(title).visible(visible)));
        }
    }

    private void addPolyline(List<LatLonPoint> points, int color) {
        if (points.isEmpty()) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(latLngs).color(color)));
    }

    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.rgb(0x99, 0x00, 0x33);
        }
        return ROUTE_COLOR;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
