/*
 * Connects GameDetailAty's view fields and click handling to its inflated layout. The constructor
 * looks up each required view by id, casts it and stores it in the activity's field. The two team
 * images and the send button forward taps to the activity's onClick through debounced listeners.
 * unbind undoes all of this so the activity no longer holds views or listeners.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameDetailAty_ViewBinding<T extends GameDetailAty> extends BaseCommAty_ViewBinding<T> {
    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields have been cleared.
     */
    private View teamAClickView;
    private View teamBClickView;
    private View sendCommentClickView;

    public GameDetailAty_ViewBinding(final T target, View source) {
        super(target, source);
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.id_team_1_img, "field 'mImgTeamA' and method 'onClick'");
        // The same view object serves as both the field value and the click source.
        target.mImgTeamA = Utils.castView(view, R.id.id_team_1_img, "field 'mImgTeamA'", ImageView.class);
        this.teamAClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before calling onClick, which
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step for views that need no
        // listener.
        target.mTxtTeamAName = Utils.findRequiredViewAsType(source, R.id.id_team_1_name_txt, "field 'mTxtTeamAName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.id_team_2_img, "field 'mImgTeamB' and method 'onClick'");
        target.mImgTeamB = Utils.castView(view2, R.id.id_team_2_img, "field 'mImgTeamB'", ImageView.class);
        this.teamBClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtTeamBName = Utils.findRequiredViewAsType(source, R.id.id_team_2_name_txt, "field 'mTxtTeamBName'", TextView.class);
        target.mImgRule = Utils.findRequiredViewAsType(source, R.id.id_team_rule_img, "field 'mImgRule'", ImageView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_team_time_txt, "field 'mTxtTime'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.id_team_address_txt, "field 'mTxtAddress'", TextView.class);
        target.mImgVs = Utils.findRequiredViewAsType(source, R.id.id_team_vs_img, "field 'mImgVs'", ImageView.class);
        target.mLinearScore = Utils.findRequiredViewAsType(source, R.id.id_team_score_linear, "field 'mLinearScore'", LinearLayout.class);
        target.mTxtScore = Utils.findRequiredViewAsType(source, R.id.id_team_score_txt, "field 'mTxtScore'", TextView.class);
        target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_all_num_txt, "field 'mTxtCommentNum'", TextView.class);
        target.mGameRefresh = Utils.findRequiredViewAsType(source, R.id.id_game_detail_smart, "field 'mGameRefresh'", SmartRefreshLayout.class);
        target.mListV = Utils.findRequiredViewAsType(source, R.id.id_game_listv, "field 'mListV'", ListView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_game_content_txt, "field 'mTxtContent'", TextView.class);
        target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);
        // The send button gets only a listener and no field, so the activity never touches it
        // directly.
        View view3 = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
        this.sendCommentClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs the base class unbind first, then nulls every field assigned in the constructor, then
     * detaches and drops the three click listeners.
     */
    public void unbind() {
        GameDetailAty target = (GameDetailAty) this.target;
        super.unbind();
        target.mImgTeamA = null;
        target.mTxtTeamAName = null;
        target.mImgTeamB = null;
        target.mTxtTeamBName = null;
        target.mImgRule = null;
        target.mTxtTime = null;
        target.mTxtAddress = null;
        target.mImgVs = null;
        target.mLinearScore = null;
        target.mTxtScore = null;
        target.mTxtCommentNum = null;
        target.mGameRefresh = null;
        target.mListV = null;
        target.mTxtContent = null;
        target.mTxtNoComment = null;
        target.mEditComment = null;

        this.teamAClickView.setOnClickListener(null);
        this.teamAClickView = null;
        this.teamBClickView.setOnClickListener(null);
        this.teamBClickView = null;
        this.sendCommentClickView.setOnClickListener(null);
        this.sendCommentClickView = null;
    }
}
