/*
 * Fills LookVideoDetailAty's fourteen view fields by resource id and connects two clickable views,
 * the send-comment button and the like area, to target.onClick. Utils.findRequiredViewAsType and
 * findRequiredView fail at bind time if a view is missing or has the wrong type. Both clicks go
 * through a DebouncingOnClickListener, which suppresses a rapid repeat before passing the view on.
 * The two clickable views are also kept in fields, because unbind needs them to remove their
 * listeners. unbind clears every field and detaches both listeners.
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
import com.landalix.team.utils.CustomPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookVideoDetailAty_ViewBinding<T extends LookVideoDetailAty> extends BaseCommAty_ViewBinding<T> {
    /**
     * Holds the send-comment button so unbind can remove its listener.
     */
    private View view2131296936;
    /**
     * Holds the like area so unbind can remove its listener.
     */
    private View view2131297054;

    /**
     * target is final so the anonymous click listeners below can call it.
     */
    public LookVideoDetailAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mRela = Utils.findRequiredViewAsType(source, R.id.id_video_rela, "field 'mRela'", RelativeLayout.class);
        target.mImgPlayVideo = Utils.findRequiredViewAsType(source, R.id.id_video_img, "field 'mImgPlayVideo'", ImageView.class);
        target.mImgZan = Utils.findRequiredViewAsType(source, R.id.id_pic_zan_img, "field 'mImgZan'", ImageView.class);
        target.mTxtZanNum = Utils.findRequiredViewAsType(source, R.id.id_video_zan_txt, "field 'mTxtZanNum'", TextView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_video_title_txt, "field 'mTxtTitle'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_video_time_txt, "field 'mTxtTime'", TextView.class);
        target.mTxtLooks = Utils.findRequiredViewAsType(source, R.id.id_video_looks_txt, "field 'mTxtLooks'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_video_content_txt, "field 'mTxtContent'", TextView.class);
        target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_all_num_txt, "field 'mTxtCommentNum'", TextView.class);
        target.mGameRefresh = Utils.findRequiredViewAsType(source, R.id.id_video_detail_smart, "field 'mGameRefresh'", SmartRefreshLayout.class);
        target.mListV = Utils.findRequiredViewAsType(source, R.id.id_video_listv, "field 'mListV'", ListView.class);
        target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomPlayer.class);
        view = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick tells the two sources apart by view id, so the ids used here must match
                // the cases in that switch.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_video_zan_linear, "method 'onClick'");
        view2131297054 = view;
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

        // The local target taken above lets the fields be cleared after the base unbind has run.
        super.unbind();

        target.mRela = null;
        target.mImgPlayVideo = null;
        target.mImgZan = null;
        target.mTxtZanNum = null;
        target.mTxtTitle = null;
        target.mTxtTime = null;
        target.mTxtLooks = null;
        target.mTxtContent = null;
        target.mTxtCommentNum = null;
        target.mGameRefresh = null;
        target.mListV = null;
        target.mTxtNoComment = null;
        target.mEditComment = null;
        target.videoPlayer = null;

        // Removing the listeners stops the views from calling back into the activity once it is
        // unbound.
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131297054.setOnClickListener(null);
        view2131297054 = null;
    }
}
