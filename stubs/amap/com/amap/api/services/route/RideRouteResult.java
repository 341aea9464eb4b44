// Stand-in for AMap search's RideRouteResult: a riding route answer (never produced here).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult {

    private List<RidePath> paths = new ArrayList<>();

    public List<RidePath> getPaths() {
        return paths;
    }
}
