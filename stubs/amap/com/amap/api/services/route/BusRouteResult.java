// Stand-in for AMap search's BusRouteResult: a bus route answer (never produced here).
package com.amap.api.services.route;

public class BusRouteResult {
}
