/*
 * Binds the title-bar and root views of a BaseAty from an inflated view tree into the activity's
 * fields, and clears them again on unbind. The constructor looks up each id in source and casts it
 * to the widget type the field needs. unbind nulls the same fields and then drops the target, so a
 * second unbind throws instead of running again.
 */
package com.landalix.team.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;

public class BaseAty_ViewBinding<T extends BaseAty> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required: a missing id, or a view of the wrong type, fails here with the
     * quoted field name in the message rather than leaving a null field to be found later.
     */
    public BaseAty_ViewBinding(T target, View source) {
        this.target = target;
        target.mLineView = Utils.findRequiredView(source, R.id.id_line_bg_view, "field 'mLineView'");
        target.mRootViewLL = Utils.findRequiredViewAsType(source, R.id.id_base_root, "field 'mRootViewLL'", LinearLayout.class);
        target.mTitlebarViewLL = Utils.findRequiredViewAsType(source, R.id.id_base_root_titlebar, "field 'mTitlebarViewLL'", RelativeLayout.class);
        target.mTitleBarBackTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_back_txt, "field 'mTitleBarBackTxt'", Button.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mImgCenter = Utils.findRequiredViewAsType(source, R.id.id_center_img, "field 'mImgCenter'", ImageView.class);
        target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.id_titlebar_right_txt, "field 'mTxtRight'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.id_right_img, "field 'mRightImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, so this check turns a repeated unbind
        // into an exception instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLineView = null;
        target.mRootViewLL = null;
        target.mTitlebarViewLL = null;
        target.mTitleBarBackTxt = null;
        target.mTitleTxt = null;
        target.mImgCenter = null;
        target.mTxtRight = null;
        target.mRightImg = null;

        this.target = null;
    }
}
