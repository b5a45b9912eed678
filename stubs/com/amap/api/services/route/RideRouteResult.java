// Stand-in for the AMap search SDK's RideRouteResult: the stand-in route service never produces one.
package com.amap.api.services.route;

public class RideRouteResult {
}
