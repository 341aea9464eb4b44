/*
 * Shows a map that tracks the device's position and draws a driving route from there to one fixed
 * destination. Registering the activity as the map's location source in initLocation leads the map
 * to call activate, which starts a location client. Each successful fix in onLocationChanged goes
 * to the map's listener and then to goPlantPath, which starts an asynchronous drive search. The
 * result arrives in onDriveRouteSearched, which clears the map and draws the first returned path.
 * The MapView is handed the activity's lifecycle calls so it can create, pause, resume, save and
 * release its state.
 */
package com.taldeno.businessesin.amap;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

public class PlantPathActivity extends BaseActivity implements
        RouteSearch.OnRouteSearchListener, LocationSource, AMapLocationListener {
    private MapView mMapView = null;
    private AMap aMap;
    /**
     * Callback handed in by the map; it is set in activate and nulled in deactivate, so fixes that
     * arrive outside that window are not forwarded.
     */
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed in deactivate or onDestroy; null means no client is
     * running.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    private RouteSearch mRouteSearch;
    /**
     * Destination coordinates, assigned once in onCreate and used as the end point of every route
     * search.
     */
    private double endlat;
    private double endlon;
    private String address;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the map can restore its own state when the activity is recreated.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        endlat = 34.7289536864;
        endlon = 113.7356694398;
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate with the same bundle before getMap is used or any map
        // setup is done.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // initLocation dereferences aMap, so it has to run after getMap above.
        initLocation();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant_path;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("地图导航");

    }

    @Override
    protected void initData() {

    }

    public void goPlantPath(LatLonPoint latLonPoint) {
        Log.d("---规划---", "lat:" + latLonPoint.getLatitude() + "--lon:" + latLonPoint.getLongitude());
        // The start is the fix just received and the end is the fixed destination, so a new search
        // is issued for every successful fix.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint, new LatLonPoint(endlat, endlon));
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");
        // Returns at once; the result is delivered later to onDriveRouteSearched on this listener.
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 定位初始化
     */
    private void initLocation() {
        // Passing this activity to setLocationSource below makes the map call activate to start
        // positioning and deactivate to stop it.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        // 设置定位监听
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client exists only if activate ran without a matching deactivate; destroying it here
        // stops updates once the activity is gone.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Clearing runs before the result code is checked, so a failed or empty search still
        // removes the previously drawn route.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only code 1000 with a non-empty path list draws anything; any other code leaves the map
        // empty.
        if (i == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {

                    // Only the first of the returned paths is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Runs after addToMap so the camera fits the route that was just drawn.
                    drivingRouteOverlay.zoomToSpan();
                    // The casts drop fractions, so a distance of 1523.7 becomes 1523 before
                    // formatting.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    driveRouteResult.getTaxiCost();
                } else if (driveRouteResult != null) {
                    driveRouteResult.getPaths();
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        Log.d("骑行--", rideRouteResult.getPaths().toString());

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {


    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The null check stops repeated activate calls from starting a second client; only the
        // listener is replaced.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();// 启动定位
        }

    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Resetting to null lets a later activate build and start a fresh client.
        mlocationClient = null;

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while no map listener is attached.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                goPlantPath(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
            } else {
                // A fix with a non-zero error code is only logged, and no route is searched for
                // it.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
