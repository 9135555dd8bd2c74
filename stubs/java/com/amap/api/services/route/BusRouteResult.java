// Stand-in for AMap search's BusRouteResult: the stand-in search answers with no paths (there is no routing server).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult {
    private final List<BusPath> paths = new ArrayList<>();

    public List<BusPath> getPaths() {
        return paths;
    }
}
