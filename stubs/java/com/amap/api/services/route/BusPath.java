// Stand-in for AMap search's BusPath: one bus route, a list of steps (the stand-in search never returns any).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private final List<BusStep> steps = new ArrayList<>();

    public List<BusStep> getSteps() {
        return steps;
    }
}
