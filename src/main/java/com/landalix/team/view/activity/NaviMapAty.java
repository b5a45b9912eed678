/*
 * Shows a driving route from the device's current position to a destination passed in the
 * launching Intent, and offers to hand that destination to an external navigation app. initMap
 * creates the RouteSearch and sets up the map once, registering this activity for location,
 * map-load and route callbacks. Each non-null location fix calls setRoutePlan, which redraws both
 * markers, fits the camera and starts an asynchronous driving query. onDriveRouteSearched then
 * clears the map, draws the first returned path and writes its time and distance. The route button
 * opens a popup whose two entries launch the AMap or Baidu app by URI, or that app's store page if
 * it is not installed.
 */
package com.landalix.team.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.map.AMapUtil;
import com.landalix.team.map.DrivingRouteOverlay;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.SystemUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.net.URISyntaxException;

/**
 * des:地图导航
 **/
public class NaviMapAty extends BaseCommAty implements View.OnClickListener
    , AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener {


  /**
   * Current position from the latest location fix; both stay 0 until onMyLocationChange sets them,
   * and setRoutePlan reads them only after that.
   */
  private double mMylat;
  private double mMylon;
  private String name;

  MapView mapView;
  TextView mTxtName;
  TextView mTxtTime;

  private AMap aMap;
  private MyLocationStyle myLocationStyle;
  private RouteSearch mRouteSearch;
  /**
   * Destination from extras "key_lat" and "key_lon", defaulting to 0 when an extra is absent; used
   * for the destination marker, the route query and both external navigation URIs.
   */
  private double lat;
  private double lon;
  /**
   * Holds the latest popup from showPop so disDialog can dismiss it.
   */
  private PopupWindow mPopupW;
  /**
   * The only route type routePlan acts on; any other value makes it do nothing.
   */
  private final int ROUTE_TYPE_DRIVE = 2;//开车

  @Override
  public View loadView(LayoutInflater layoutInflater, View contentView) {
    View view = layoutInflater.inflate(R.layout.aty_rule_map, null, false);
    return super.loadView(layoutInflater, view);
  }

  @Override
  public void initView() {
    setTitleText("路径规划");
    // A missing "key_data" or "key_phone" extra is null, and the string concatenation below then
    // shows the text "null" in mTxtName.
    name = getIntent().getStringExtra("key_data");
    String phone = getIntent().getStringExtra("key_phone");
    lat = getIntent().getDoubleExtra("key_lat", 0);
    lon = getIntent().getDoubleExtra("key_lon", 0);
    mTxtName.setText(name + "    联系人：" + phone);
    findViewById(R.id.id_look_rule_btn).setOnClickListener(this);
  }

  //初始化
  @Override
  public void initMap(Bundle savedInstanceState) {
    // The state saved by onSaveInstanceState is handed back to the map here.
    mapView.onCreate(savedInstanceState);
    // If construction throws, mRouteSearch stays null; setUpMap then registers no route listener
    // and routePlan sends no query, so the screen shows markers but never a route.
    try {
      mRouteSearch = new RouteSearch(aty);
    } catch (AMapException e) {
      e.printStackTrace();
    }
    // 初始化地图
    if (aMap == null) {
      // The null check makes setUpMap run at most once per activity instance, so the listeners are
      // not registered twice.
      aMap = mapView.getMap();
      setUpMap();
    }
  }

  //配置地图
  private void setUpMap() {
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setMyLocationButtonEnabled(true);
    uiSettings.setZoomControlsEnabled(false);//去掉放大缩小
    aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
    //设置定位的类型为定位模式
    setupLocationStyle();
    aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
    aMap.setOnMyLocationChangeListener(this);// 设置当前位置改变监听
    // Results of calculateDriveRouteAsyn reach onDriveRouteSearched through this registration.
    if (mRouteSearch != null) {
      mRouteSearch.setRouteSearchListener(this);
    }
  }

  // 自定义定位小蓝点
  private void setupLocationStyle() {
    // 自定义系统定位小蓝点
    myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationType(1);
    // 自定义定位蓝点图标
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));

    // 定位小蓝点精度圆形边框的宽度，0表示不绘制精度圆圈
    myLocationStyle.strokeWidth(0);
    // 设置圆形的填充颜色
    myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
    aMap.setMyLocationStyle(myLocationStyle);
  }

  @Override
  public void onMyLocationChange(Location location) {
    //定位成功回调信息，设置相关消息
    if (location != null) {
      mMylat = location.getLatitude();
      mMylon = location.getLongitude();
      // Runs on every location change, not only the first, so each new fix clears the map and
      // sends a fresh route query.
      setRoutePlan();
    } else {
      ToastUtil.showToast(aty, "定位失败");
    }
  }

  @Override
  public void onMapLoaded() {

  }

  public void setRoutePlan() {
    if (aMap != null) {
      // clear removes everything drawn before, including an earlier route overlay, so markers from
      // earlier fixes do not pile up.
      aMap.clear();
    }
    /**
     * 添加 起点终点 marker
     * MarkerOptions()
     *  .anchor(float u, float v)
     * 设置Marker覆盖物的锚点比例。比如：位于图片中心点位置设置为 0.5，0.5。
     *
     * MarkerOptions.position(LatLng latLng)
     * 此方法可设置Marker覆盖物的位置。
     *
     * MarkerOptions.title(String title)
     * 设置点标记的标题，该标题在infoWindow上面显示
     *
     * MarkerOptions.draggable(boolean draggable)
     * 设置Marker是否可以拖动。
     *
     * MarkerOptions.setFlat(boolean flat)
     * 设置Marker是否平贴地图。
     *
     * MarkerOptions.icon(BitmapDescriptor bitmapDescriptor)
     * 设置Marker覆盖物的在地图上显示的图标。参数de图标描述类BitmapDescriptorFactory生产
     */
    aMap.addMarker(addLocatOption(new LatLng(mMylat, mMylon, true), R.drawable.ic_fire_position_blue, true));
    // The start marker above and this destination marker differ in icon and in the isSelf flag,
    // which picks the title. The bounds built next contain both points, and the camera is fitted
    // to them with 200 pixels of padding before the query is sent, so both ends are in view even
    // if the query fails.
    aMap.addMarker(addLocatOption(new LatLng(lat, lon, true), R.drawable.ic_place_address, false));

    /* 移动视图中心
     * 经纬度范围包含起点和终点
     **/
    LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(mMylat, mMylon))
        .include(new LatLng(lat, lon)).build();
    // 位置移动
    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
    // 位置规划
    routePlan(new LatLonPoint(mMylat, mMylon), new LatLonPoint(lat, lon),
        ROUTE_TYPE_DRIVE, 0);
  }

  // 参数：起点、终点、规划类型（开车等）、驾车模式
  private void routePlan(final LatLonPoint startPoint, final LatLonPoint endPoint,
                         final int type, final int mode) {
    // setRoutePlan passes the current fix as start, the Intent's destination as end,
    // ROUTE_TYPE_DRIVE as type and 0 as mode.
    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
    // Besides the type check, a null mRouteSearch, left by a failed constructor in initMap, skips
    // the query.
    if (type == ROUTE_TYPE_DRIVE && mRouteSearch != null) {// 开车
      /**
       * 此方法用于构造一个驾车查询对象。
       * 参数1包含了起、终点信息的类
       * 参数2驾车模式
       * 参数3途经点
       * 参数4避让区域
       * 参数5避让道路
       */
      RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
          fromAndTo, mode, null, null, "");
      // The call returns at once; the result arrives later in onDriveRouteSearched.
      mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }
  }


  /**
   * des:添加mark点
   *
   * @param latData 位置
   * @param resId   图标资源
   * @param isSelf  是否为当前位置
   */
  public MarkerOptions addLocatOption(LatLng latData, int resId, boolean isSelf) {
    final MarkerOptions options = new MarkerOptions();
    options.anchor(0.5f, 0.5f);
    options.position(latData);
    // isSelf picks the title: the fixed "my position" text for the current location, otherwise the
    // destination name from the Intent, which is null if that extra was absent.
    if (isSelf) {
      options.title("我的位置");//绘制当前位置
    } else {
      options.title(name);
    }
    options.draggable(false);//不可拖动
    options.setFlat(false);//不平贴地图
    // The resource is decoded into a new bitmap on every call, so each setRoutePlan run decodes
    // both icons again.
    options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
    return options;
  }

  @Override
  public void onResume() {
    super.onResume();
    // MapView needs the activity's lifecycle events forwarded; these overrides pass on resume,
    // pause, save and destroy.
    mapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    mapView.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    mapView.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

  }

  @Override
  public void onDriveRouteSearched(final DriveRouteResult result, int errorCode) {
    // Clearing happens before the error check, so the markers from setRoutePlan are removed
    // whichever branch follows.
    if (aMap != null) {
      aMap.clear();// 清理地图上的所有覆盖物
    }
    // Any code other than success shows a failure toast, and mTxtTime keeps whatever it showed
    // before.
    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
      if (result != null && result.getPaths() != null) {
        // Only the first path is drawn. With an empty list a toast is shown and mTxtTime keeps
        // its old text.
        if (result.getPaths().size() > 0) {
          DrivePath drivePath = result.getPaths().get(0);
          // The overlay is given the route result's own start and target positions rather than
          // mMylat/mMylon and lat/lon.
          DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
              this, aMap, drivePath,
              result.getStartPos(),
              result.getTargetPos(), null);
          drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
          drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
          drivingRouteOverlay.removeFromMap();
          drivingRouteOverlay.addToMap();
          drivingRouteOverlay.zoomToSpan();

          // Casting truncates, so a distance of 1234.7 becomes 1234 before formatting.
          int dis = (int) drivePath.getDistance();
          int dur = (int) drivePath.getDuration();
          // The text has the form "<time>(<length>)", with both parts built by AMapUtil from the
          // truncated values.
          String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
          mTxtTime.setText(des);

        } else {
          ToastUtil.showToast(aty, "暂无路径可规划");
        }
      } else {
        ToastUtil.showToast(aty, "暂无路径可规划");
      }
    } else {
      ToastUtil.showToast(aty, "规划失败");
    }
  }

  @Override
  public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

  }

  @Override
  public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

  }

  public void showPop() {
    // Both popup entries are wired to this activity's onClick, which dismisses the popup and
    // launches the chosen app.
    View contentView = LayoutInflater.from(aty).inflate(R.layout.pop_show_nav, null);
    contentView.findViewById(R.id.id_gaode_txt).setOnClickListener(this);
    contentView.findViewById(R.id.id_baidu_txt).setOnClickListener(this);
    // The previous popup is passed in and the returned one is stored, so disDialog acts on the
    // latest popup.
    mPopupW = DialogUtils.showPopByLocation(mPopupW, mRootViewLL, contentView);
  }

  public void disDialog() {
    // Does nothing when no popup was ever shown or it is already closed.
    if (mPopupW != null && mPopupW.isShowing()) {
      mPopupW.dismiss();
    }
  }

  @Override
  protected boolean isSupportSwipeback() {
    return false;
  }

  @Override
  public void onClick(View v) {
    // Dispatches on view id for the route button and the two popup entries; each app choice closes
    // the popup before launching.
    switch (v.getId()) {
      case R.id.id_look_rule_btn:
        //查看路线
        showPop();
        break;
      // id_baidu_txt leads to startNavi, the Baidu launcher, and id_gaode_txt leads to
      // startAMapNavi.
      case R.id.id_baidu_txt:
        disDialog();
        startNavi();
        break;
      case R.id.id_gaode_txt:
        disDialog();
        startAMapNavi();
        break;
      default:
        break;
    }
  }

  /*
  ** 高德地图
  */
  public void startAMapNavi() {
    // Checks by package name whether the AMap app is installed before building its URI.
    if (SystemUtils.isAvilible(aty, "com.autonavi.minimap")) {
      try {
        // The URI carries this app's name and the destination lat/lon, but no start point.
        // Intent.getIntent parses the string and throws URISyntaxException if it is malformed,
        // which is only logged.
        Intent intent = Intent.getIntent("amapuri://route/plan/?sourceApplication=" +
            SystemUtils.getAppName1(aty) + "&dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0");
        startActivity(intent);
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
    } else {
      // Without the app, the user sees a toast and is sent to the store page for the package.
      ToastUtil.showToast(aty, "您尚未安装高德地图");
      Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // Nothing is opened if no app can handle the market URI.
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  // 百度地图
  public void startNavi() {
    // Uses the same installed-app check as startAMapNavi, but for the Baidu package.
    if (SystemUtils.isAvilible(aty, "com.baidu.BaiduMap")) {
      Intent intent = new Intent();
      // The destination is written as "lat,lon" with driving mode; the Intent has no explicit
      // action, only this data URI.
      intent.setData(Uri.parse("baidumap://map/direction?destination=" + lat + "," + lon + "&mode=driving"));
      startActivity(intent);
    } else {
      // The store fallback mirrors startAMapNavi, and a missing store handler is only logged.
      ToastUtil.showToast(aty, "您尚未安装百度地图");
      Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}
