// Stand-in for AMap search's RouteBusWalkItem: the walk inside one bus step.
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
}
