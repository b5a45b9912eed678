/*
 * Connects LookPicDetailAty's view fields to views of the inflated layout and routes taps on the
 * send-comment button and the like area to the activity's onClick, which switches on the view id.
 * The constructor has to run before the activity's initView, since that reads mGridv, mGameRefresh
 * and the text fields right away. The two clickable views are kept here so unbind can detach their
 * listeners and null every bound field.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookPicDetailAty_ViewBinding<T extends LookPicDetailAty> extends BaseCommAty_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the click listeners these views were given.
     */
    private View zanLinear;
    private View sendCommentBtn;

    public LookPicDetailAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each lookup uses the view id and the expected type, and the description string names the
        // field in the error raised when the view is missing or has another type.
        target.mRela = Utils.findRequiredViewAsType(source, R.id.id_pic_rela, "field 'mRela'", RelativeLayout.class);
        target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_pi_gridv, "field 'mGridv'", MyGridView.class);
        target.mTxtZanNum = Utils.findRequiredViewAsType(source, R.id.id_pic_zan_num_txt, "field 'mTxtZanNum'", TextView.class);
        target.mImgZan = Utils.findRequiredViewAsType(source, R.id.id_pic_zan_img, "field 'mImgZan'", ImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_pic_title_txt, "field 'mTxtTitle'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_pic_time_txt, "field 'mTxtTime'", TextView.class);
        target.mTxtLooks = Utils.findRequiredViewAsType(source, R.id.id_pic_look_txt, "field 'mTxtLooks'", TextView.class);

        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_pic_content_txt, "field 'mTxtContent'", TextView.class);
        target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_all_num_txt, "field 'mTxtCommentNum'", TextView.class);
        target.mGameRefresh = Utils.findRequiredViewAsType(source, R.id.id_pic_detail_smart, "field 'mGameRefresh'", SmartRefreshLayout.class);
        target.mListV = Utils.findRequiredViewAsType(source, R.id.id_pic_listv, "field 'mListV'", ListView.class);
        target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);

        // The lookup text names the method the tap is routed to, not a field.
        view = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
        sendCommentBtn = view;
        // The debouncing listener drops quick repeat taps before onClick runs its own isFastClick
        // check, so a send needs to pass both filters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_pic_zan_linear, "method 'onClick'");
        zanLinear = view;
        // The like area uses the same route; onClick tells it apart from the send button by its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        // Clearing the fields drops this binding's references to the views once the screen is
        // unbound.
        target.mRela = null;
        target.mGridv = null;
        target.mTxtZanNum = null;
        target.mImgZan = null;
        target.mTxtTitle = null;
        target.mTxtTime = null;
        target.mTxtLooks = null;
        target.mTxtContent = null;
        target.mTxtCommentNum = null;
        target.mGameRefresh = null;
        target.mListV = null;
        target.mTxtNoComment = null;
        target.mEditComment = null;

        // Detaching the listeners stops a late tap from reaching the activity after unbind.
        sendCommentBtn.setOnClickListener(null);
        sendCommentBtn = null;
        zanLinear.setOnClickListener(null);
        zanLinear = null;
    }

}
