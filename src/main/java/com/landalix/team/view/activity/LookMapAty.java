/*
 * Shows one destination on an AMap map together with the device's own position, and lets the user
 * open a navigation screen for that destination. initView turns the intent's name, contact and
 * coordinates into one entry of markerlist, and initMap creates the map and registers this
 * activity for marker, info-window and location callbacks. Each location fix replaces the
 * own-position entry in markerlist, redraws every entry as a marker and fits the camera around
 * them. Tapping the destination marker stores it in mapMark and opens a popup whose button passes
 * the same four extras on to NaviMapAty. The activity forwards its lifecycle calls to the MapView.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.MapMarkBean;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LookMapAty extends BaseCommAty implements AMap.OnMapLoadedListener,
        AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, View.OnClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Holds both kinds of entry: destinations have an empty id and the own position has id "100";
     * all later code tells them apart only by whether the id is empty, and each bean keeps its
     * drawn Marker so it can be removed before a redraw.
     */
    private List<MapMarkBean> markerlist = new ArrayList<>();

    private PopupWindow mPopupW;
    /**
     * Destination picked by the last marker tap; it is set to null when the own-position marker is
     * tapped, and the popup and its navigate button read it.
     */
    private MapMarkBean mapMark;
    private double lat;
    private double lon;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        view = inflater.inflate(R.layout.aty_order_map, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void initView() {
        setTitleText("地图");
        String data = getIntent().getStringExtra("key_data");
        String phone = getIntent().getStringExtra("key_phone");
        // A missing coordinate extra defaults to 0, which the check below treats as no
        // destination.
        lat = getIntent().getDoubleExtra("key_lat", 0);
        lon = getIntent().getDoubleExtra("key_lon", 0);
        // Clearing first means a repeated initView cannot stack duplicate destinations.
        markerlist.clear();
        // Only strictly positive latitude and longitude create a destination, so a point on the
        // equator, south of it, or west of Greenwich is never shown; lat 39.9 with lon 116.4 adds
        // one entry, while lat 0 with lon 116.4 leaves markerlist empty.
        if (lat > 0 && lon > 0) {
            MapMarkBean markBean = new MapMarkBean();
            markBean.setLatitude(lat);
            markBean.setLongitude(lon);
            markBean.setTitle(StringUtils.isEmpty(data) ? "未知地名" : data);
            markBean.setContent(StringUtils.isEmpty(phone) ? "未知联系人" : phone);
            markerlist.add(markBean);
        }
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        // 设置一些amap的属性
        UiSettings mUiSettings = aMap.getUiSettings();// 实例化UiSettings类
        mUiSettings.setMyLocationButtonEnabled(true);// 显示默认的定位按钮
        mUiSettings.setZoomControlsEnabled(false);// 设置放大缩小按钮不显示
        // Turning on the location layer makes AMap deliver onMyLocationChange, which is the only
        // place markers get drawn here.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点

        setupLocationStyle(); //设置定位蓝点的Style
        aMap.setOnMapLoadedListener(this);
        // 对amap添加marker点击事件监听器
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        //信息窗口adapter
        aMap.setInfoWindowAdapter(this);
        //定位监听
        aMap.setOnMyLocationChangeListener(this);
    }

    //设置定位蓝点的Style
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // The interval is in milliseconds, so the blue dot updates about every ten seconds.
        myLocationStyle.interval(10_000);

        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_fire_position_blue));

        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // Zero stroke width plus a transparent fill hides the accuracy circle and leaves only the
        // custom icon.
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Nothing happens on load; markers wait for the first location fix instead.
     */
    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            addMyLocation(location.getLatitude(), location.getLongitude());

            if (!markerlist.isEmpty()) {
                addMarkersToMap(); //地图上标记
            }
        } else {
            // A null fix leaves the markers already on the map as they are.
            ToastUtil.showToast(aty, "定位失败");
        }
    }

    /**
     * 添加自己的位置
     *
     * @param latitude
     * @param longitude
     */
    public void addMyLocation(double latitude, double longitude) {
        // Removes the first entry with a non-empty id, the previous own position, from both the
        // map and the list. The loop breaks right after the removal, because continuing a for-each
        // over a list it has just changed would throw ConcurrentModificationException.
        if (!markerlist.isEmpty()) {
            //循环移除自己的位置
            for (MapMarkBean markBean : markerlist) {
                if (!StringUtils.isEmpty(markBean.getId())) {
                    if (markBean.getMarker() != null) {
                        markBean.getMarker().remove();
                    }
                    markerlist.remove(markBean);
                    break;
                }
            }
        }
        // The id "100" marks this entry as the own position for the removal above, for the icon
        // choice and for the click handling.
        MapMarkBean mapMarkBean = new MapMarkBean();
        mapMarkBean.setId("100");
        mapMarkBean.setLatitude(latitude);
        mapMarkBean.setLongitude(longitude);
        mapMarkBean.setTitle("我的位置");
        markerlist.add(mapMarkBean);
    }

    /**
     * 给地图上加标记
     */
    private void addMarkersToMap() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapMarkBean mapMarkBean : markerlist) {
            MarkerOptions markerOptions = new MarkerOptions();
            // Centering the anchor puts the middle of the icon on the coordinate rather than its
            // bottom edge.
            markerOptions.anchor(0.5F, 0.5F);
            markerOptions.position(new LatLng(mapMarkBean.getLatitude(), mapMarkBean.getLongitude(), true));
            markerOptions.title(mapMarkBean.getTitle());
            markerOptions.draggable(false);
            markerOptions.setFlat(false);
            markerOptions.period(10);
            // A non-empty id means the own position, which gets the same blue icon as the location
            // layer; destinations get the address pin.
            if (!StringUtils.isEmpty(mapMarkBean.getId())) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_fire_position_blue)));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_address)));
            }
            // Removing a bean's old Marker first stops each location fix from stacking another
            // copy on the map.
            if (mapMarkBean.getMarker() != null) {
                mapMarkBean.getMarker().remove();
            }
            Marker marker = aMap.addMarker(markerOptions);
            mapMarkBean.setMarker(marker);
            builder.include(marker.getPosition());
        }
        LatLngBounds bounds = builder.build();
        // Fits every marker into view with 200 pixels of padding; with only the own position in
        // the list, the bounds collapse to that single point.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
        aMap.moveCamera(cu);
    }

    /**
     * 点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap == null || marker == null) {
            return false;
        }
        for (MapMarkBean maker_bean : markerlist) {
            // Matches the tapped Marker to its bean; the first match wins.
            if (maker_bean.getMarker().equals(marker)) {
                // An empty id identifies a destination, the only kind that opens the popup.
                if (StringUtils.isEmpty(maker_bean.getId())) {
                    mapMark = maker_bean;
                    initD();
                } else {
                    mapMark = null;
                }
                break;
            }
        }
        // Returning false lets the map go on with its default click handling, such as showing the
        // info window.
        return false;
    }


    /**
     * Builds a fresh popup from mapMark, so callers must set mapMark to non-null first.
     */
    private void initD() {
        View contentView = LayoutInflater.from(aty).inflate(R.layout.layout_map_window, null);
        contentView.findViewById(R.id.id_dismiss_view).setOnClickListener(this);
        contentView.findViewById(R.id.id_look_rule_btn).setOnClickListener(this);
        final TextView mTxtName = contentView.findViewById(R.id.id_name_txt);
        final TextView mTxtTime = contentView.findViewById(R.id.id_time_txt);
        mTxtName.setText(mapMark.getTitle());
        mTxtTime.setText("联系人：" + mapMark.getContent());
        mPopupW = DialogUtils.showPopByLocation(mPopupW, mRootViewLL, contentView);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (aMap == null || marker == null) {
            return;
        }
        // Reopens the popup only when the last tapped marker was a destination.
        if (mapMark != null) {
            initD();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_dismiss_view:
                disDialog();
                break;
            case R.id.id_look_rule_btn:
                // Uses the mapMark set by the tap that opened this popup; the extra keys are the
                // same ones initView reads.
                Intent intent = new Intent(aty, NaviMapAty.class);
                // Passes the destination's title, contact and coordinates on to the navigation screen.
                intent.putExtra("key_data", mapMark.getTitle());
                intent.putExtra("key_phone", mapMark.getContent());
                intent.putExtra("key_lat", mapMark.getLatitude());
                intent.putExtra("key_lon", mapMark.getLongitude());
                showActivity(aty, intent);
                break;
        }
    }

    public void disDialog() {
        if (mPopupW != null && mPopupW.isShowing()) {
            mPopupW.dismiss();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Closes any popup left open, for example after coming back from the navigation screen.
        disDialog();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The info window shows only the marker title, via render.
        View view = LayoutInflater.from(aty).inflate(R.layout.layout_sel_info_window, null);
        render(marker, view);
        return view;
    }

    /**
     * An empty title falls back to a fixed placeholder text.
     */
    public void render(Marker marker, View view) {
        String msg = marker.getTitle();
        TextView tv_info = view.findViewById(R.id.id_title_txt);
        if (StringUtils.isEmpty(msg)) {
            tv_info.setText("未知地");
        } else {
            tv_info.setText(msg);
        }
    }

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Builds the same view as getInfoWindow, so both hooks look alike.
        View view = LayoutInflater.from(aty).inflate(R.layout.layout_sel_info_window, null);

        render(marker, view);
        return view;
    }

}
