// Stand-in for AMap search's DrivePath: one driving route, a list of steps (the stand-in search never returns any).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() {
        return steps;
    }
}
