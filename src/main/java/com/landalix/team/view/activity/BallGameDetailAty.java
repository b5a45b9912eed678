/*
 * Shows the details of one sports field that was passed in through the intent, and lets the user
 * start driving directions to it in one of two map apps. mFieldBean is set only in initView, and
 * every navigation method reads it. Tapping the map button or the address opens a NavPopup, and
 * the list index chosen there picks startAMapNavi or startBdNavi. Each navigation method checks
 * whether the map app's package is installed. If it is, the method launches the app with a URI
 * built from the field's coordinates. If not, it shows a toast and opens the store page for that
 * package.
 */
package com.landalix.team.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.FieldBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.GPSUtil;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.SystemUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class BallGameDetailAty extends BaseCommAty {

    @BindView(R.id.id_ball_img)ImageView mImgBg;
    @BindView(R.id.id_ball_name_txt)TextView mTxtName;
    @BindView(R.id.id_ball_address_txt)TextView mTxtAddress;
    @BindView(R.id.id_ball_people_txt)TextView mTxtPeople;
    @BindView(R.id.id_ball_phone_txt)TextView mTxtPhone;
    @BindView(R.id.id_ball_remark_txt)TextView mTxtRemark;
    @BindView(R.id.id_ball_address_label_txt)TextView mTxtAddressLabel;
    @BindView(R.id.id_ball_people_label_txt)TextView mTxtPeopleLabel;
    @BindView(R.id.id_ball_phone_label_txt)TextView mTxtPhoneLabel;
    /**
     * Field data for the shown item. In every navigation URI, getY is used as the latitude and
     * getX as the longitude.
     */
    private FieldBean mFieldBean;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public View loadView(LayoutInflater layoutInflater, View parentView) {
        return super.loadView(layoutInflater,layoutInflater.inflate(R.layout.aty_ball_game_detail,null,false));
    }

    @Override
    public void initView() {
        // Reads the field passed under "key_model". Every line below dereferences it, so the
        // starting intent must carry this extra.
        mFieldBean = (FieldBean) getIntent().getSerializableExtra("key_model");
        setTitleText("球场详情");
        ImageUtils.showImg(aty, ImageUtil.getRurl(mFieldBean.getUrl()), R.color.black, R.color.black, mImgBg);
        mTxtName.setText(mFieldBean.getName());
        // Addresses longer than 17 characters are broken after the 17th. A 20-character address
        // shows 17 characters, a newline, then the last 3. An address of exactly 17 characters
        // stays on one line.
        if (mFieldBean.getAddress().length() > 17) {
            mTxtAddress.setText(mFieldBean.getAddress().substring(0, 17) + "\n" + mFieldBean.getAddress().substring(17));
        } else {
            mTxtAddress.setText(mFieldBean.getAddress());
        }
        mTxtPeople.setText(mFieldBean.getContact());
        mTxtPhone.setText(mFieldBean.getMobile());
        // The remark is parsed as HTML only when it is non-empty. Otherwise the remark view keeps
        // whatever text the layout gives it.
        if(!StringUtils.isEmpty(mFieldBean.getContent())){
            mTxtRemark.setText(Html.fromHtml(mFieldBean.getContent()));
        }
        // Each label gets a 50x50 pixel icon on its left. setCompoundDrawables uses the drawable's
        // bounds as they are given, unlike setCompoundDrawablesWithIntrinsicBounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_game_place);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        mTxtAddressLabel.setCompoundDrawables(drawable, null, null, null);
        drawable = getResources().getDrawable(R.drawable.ic_game_person);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        mTxtPeopleLabel.setCompoundDrawables(drawable, null, null, null);
        drawable = getResources().getDrawable(R.drawable.ic_game_phone);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, 50, 50);
        mTxtPhoneLabel.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.id_jump_map,R.id.id_ball_address_txt})
    @Override
    public void onClick(View view) {
        // The map button and the address text open the same chooser. It is shown at the bottom of
        // the window that holds the tapped view.
        switch (view.getId()) {
            case R.id.id_jump_map:
            case R.id.id_ball_address_txt:
                List<String> navItems = new ArrayList<>();
                navItems.add("高德地图");
                navItems.add("百度地图");
                navItems.add("取消");
                // The listener maps list positions to actions, so it must follow the order of
                // navItems. Position 0 starts AMap, 1 starts Baidu Map, and 2 (cancel) starts
                // nothing. The popup is dismissed in every case.
                NavPopup popup = new NavPopup(this, navItems, (popupN, position) -> {
                    if (position == 0) {
                        startAMapNavi();
                    } else if (position == 1) {
                        startBdNavi();
                    }
                    popupN.dismiss();
                });
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * A full-width popup that lists the given strings. A click reports the item's index in items,
     * together with this popup, to the listener.
     */
    static class NavPopup extends PopupWindow {

        public NavPopup(final Context context, List<String> items, final OnNavItemSelectedListener listener) {
            super(context);

            View view = LayoutInflater.from(context).inflate(R.layout.popup_nav, null, false);
            setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background together with outside touchability lets a tap outside the
            // popup close it.
            this.setBackgroundDrawable(new ColorDrawable(0));
            this.setOutsideTouchable(true);
            this.setTouchable(true);

            ListView content = (ListView) view.findViewById(R.id.text_items);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.nav_pop_item, R.id.nav_text, items);
            content.setAdapter(arrayAdapter);
            // Inside this lambda, this is the NavPopup, so the listener can dismiss the popup the
            // click came from.
            content.setOnItemClickListener((parent, view1, position, id) -> listener.onNavItemSelectedListener(this, position));
        }

    }

    interface OnNavItemSelectedListener {
        void onNavItemSelectedListener(PopupWindow popup, int position);
    }

    /**
     * Launches AMap route planning to the field through its URI scheme. dlat takes getY and dlon
     * takes getX, passed as stored with no coordinate conversion. A malformed URI is only logged,
     * so the tap then has no visible effect.
     */
    public void startAMapNavi() {
        // 构建 导航参数
        // 调起高德地图导航
        if (SystemUtils.isAvilible(aty, "com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent("amapuri://route/plan/?sourceApplication=" + SystemUtils.getAppName1(aty) + "&dlat=" + mFieldBean.getY() +
                        "&dlon=" + mFieldBean.getX() +
                        "&dev=0&t=0");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(aty,"您尚未安装高德地图");
            // If the app is missing, the store page for its package opens after the toast, when
            // some app can show it.
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void startBdNavi() {
        // 构建 导航参数
        // 调起百度地图导航
        if (SystemUtils.isAvilible(aty, "com.baidu.BaiduMap")) {
            double bdLat,bdLon;
            // Latitude and longitude go through GPSUtil.gcj02_To_Bd09 and come back at index 0 and
            // 1, then form the destination as "lat,lon". getY and getX must hold numeric text,
            // since Double.parseDouble throws NumberFormatException otherwise.
            double[] doubles = GPSUtil.gcj02_To_Bd09(Double.parseDouble(mFieldBean.getY()),Double.parseDouble(mFieldBean.getX()));
            bdLat = doubles[0];
            bdLon = doubles[1];
            try {
                Intent intent = Intent.getIntent("baidumap://map/direction?" +
                        "mode=driving" +
                        "&destination=" + bdLat + "," + bdLon);
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Without the app installed, this runs the same toast-then-store fallback as
            // startAMapNavi.
            ToastUtil.showToast(aty,"您尚未安装百度地图");
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like startBdNavi, but puts the raw getY and getX values into the URI without
     * converting them. It also builds the intent with setData instead of parsing a URI string.
     */
    public void startNavi(){
        if (SystemUtils.isAvilible(aty, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination="+mFieldBean.getY()+","+mFieldBean.getX()+"&mode=driving"));
            startActivity(intent);
        }else {
            ToastUtil.showToast(aty,"您尚未安装百度地图");
            Uri uri = Uri.parse("market://details?id="+"com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
