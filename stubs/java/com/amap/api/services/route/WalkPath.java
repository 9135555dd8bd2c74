// Stand-in for AMap search's WalkPath: one walking route, a list of steps (the stand-in search never returns any).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() {
        return steps;
    }
}
