// Stand-in for the AMap search SDK's WalkRouteResult: the stand-in route service never produces one.
package com.amap.api.services.route;

public class WalkRouteResult {
}
