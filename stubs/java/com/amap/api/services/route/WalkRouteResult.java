// Stand-in for AMap search's WalkRouteResult: the stand-in search answers with no paths (there is no routing server).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private final List<WalkPath> paths = new ArrayList<>();

    public List<WalkPath> getPaths() {
        return paths;
    }
}
