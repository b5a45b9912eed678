/*
 * Extends the base binding with BaseCommAty's shared status views: the refresh banner, the
 * full-page status panel with its image, text and button, the title and bottom frames, and the gif
 * overlay. The status panel is also wired as a click target that forwards to target.onClick.
 * unbind nulls these fields and then removes that click listener.
 */
package com.landalix.team.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.selview.MyGifView;

public class BaseCommAty_ViewBinding<T extends BaseCommAty> extends BaseAty_ViewBinding<T> {
    private View errorNetOrDataView;

    public BaseCommAty_ViewBinding(final T target, View source) {
        // The parent binds the title-bar views first and stores target, which unbind here depends
        // on.
        super(target, source);

        target.mRefreshErrorLL = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'", RelativeLayout.class);
        target.mTxtRefreshError = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'", TextView.class);
        // One view serves both as the mErrorNetOrData field and as the click source. It is also
        // kept in errorNetOrDataView so its listener can be removed after the field is cleared.
        View view = Utils.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'onClick'");
        target.mErrorNetOrData = view;
        errorNetOrDataView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_img, "field 'mImgError'", ImageView.class);
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_txt, "field 'mTxtError'", TextView.class);
        target.mBtnError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_btn, "field 'mBtnError'", Button.class);
        target.mFramTitle = Utils.findRequiredViewAsType(source, R.id.id_base_title_ll, "field 'mFramTitle'", FrameLayout.class);
        target.mFrameBottom = Utils.findRequiredViewAsType(source, R.id.id_base_bottom_ll, "field 'mFrameBottom'", FrameLayout.class);
        target.mShowGifView = Utils.findRequiredViewAsType(source, R.id.id_show_gif, "field 'mShowGifView'", RelativeLayout.class);
        target.myGifView = Utils.findRequiredViewAsType(source, R.id.id_gif_view, "field 'myGifView'", MyGifView.class);
    }

    @Override
    public void unbind() {
        // target must be read before super.unbind, which sets this.target to null. On a second
        // unbind, the parent throws before any field here is touched.
        BaseCommAty target = (BaseCommAty) this.target;
        super.unbind();
        target.mRefreshErrorLL = null;
        target.mTxtRefreshError = null;
        target.mErrorNetOrData = null;
        target.mImgError = null;
        target.mTxtError = null;
        target.mBtnError = null;
        target.mFramTitle = null;
        target.mFrameBottom = null;
        target.mShowGifView = null;
        target.myGifView = null;
        // The saved reference is used because target.mErrorNetOrData is already null at this
        // point.
        errorNetOrDataView.setOnClickListener(null);
        errorNetOrDataView = null;
    }
}
