/*
 * Connects a FindTeamDetail screen to its layout. The constructor first lets the base binding
 * attach the shared views, then finds each required view by id, stores it in the activity's
 * fields, and routes the head image and send-comment button to target.onClick through debounced
 * listeners. unbind() reverses this: it nulls the activity fields, detaches both listeners and
 * drops the views it kept, so the binding must not be used after unbind().
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindTeamDetail_ViewBinding<T extends FindTeamDetail> extends BaseCommAty_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener from the head image.
   */
  private View headView;

  /**
   * The send button has no field on the activity, so this reference is the only way unbind() can
   * reach it to clear its listener.
   */
  private View sendCommentBtnView;

  public FindTeamDetail_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.mImgRule = Utils.findRequiredViewAsType(source, R.id.id_find_type_img, "field 'mImgRule'", ImageView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_find_time_txt, "field 'mTxtTime'", TextView.class);
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout. That turns a layout mismatch into a clear crash at bind time rather than a later
    // null pointer.
    view = Utils.findRequiredView(source, R.id.id_find_head_img, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.id_find_head_img, "field 'mImgHead'", ImageView.class);
    headView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_find_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_find_title_txt, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_find_content_txt, "field 'mTxtContent'", TextView.class);
    target.mTxtApplyTankNumn = Utils.findRequiredViewAsType(source, R.id.id_applytank_num_txt, "field 'mTxtApplyTankNumn'", TextView.class);
    target.mApplyTankListV = Utils.findRequiredViewAsType(source, R.id.id_applytank_listv, "field 'mApplyTankListV'", ListView.class);
    target.mTxtNoApplyTank = Utils.findRequiredViewAsType(source, R.id.id_no_applytank_txt, "field 'mTxtNoApplyTank'", TextView.class);
    target.mTxtCommentNumn = Utils.findRequiredViewAsType(source, R.id.id_comment_all_num_txt, "field 'mTxtCommentNumn'", TextView.class);
    target.mGameRefresh = Utils.findRequiredViewAsType(source, R.id.id_find_detail_smart, "field 'mGameRefresh'", SmartRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_find_listv, "field 'mListV'", ListView.class);
    target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
    sendCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the clearing below does not depend on this.target after
    // the base class unbinds.
    T target = this.target;
    super.unbind();

    target.mImgRule = null;
    target.mTxtTime = null;
    target.mImgHead = null;
    target.mTxtName = null;
    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mTxtApplyTankNumn = null;
    target.mApplyTankListV = null;
    target.mTxtNoApplyTank = null;
    target.mTxtCommentNumn = null;
    target.mGameRefresh = null;
    target.mListV = null;
    target.mTxtNoComment = null;
    target.mEditComment = null;

    // Removing the listeners breaks the link from these views back to the activity, so the views
    // no longer hold it.
    headView.setOnClickListener(null);
    headView = null;
    sendCommentBtnView.setOnClickListener(null);
    sendCommentBtnView = null;
  }
}
