// Stand-in for AMap search's RidePath: one riding route.
package com.amap.api.services.route;

public class RidePath {
}
