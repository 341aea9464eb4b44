// Stand-in for AMap search's WalkRouteResult: a walking route answer (never produced here).
package com.amap.api.services.route;

public class WalkRouteResult {
}
