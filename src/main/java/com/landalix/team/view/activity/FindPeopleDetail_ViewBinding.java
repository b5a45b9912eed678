/*
 * Connects the FindPeopleDetail layout to the activity's view fields and its onClick handler, and
 * undoes that link on unbind. The constructor looks up each view by id as a required view of the
 * expected type. It routes clicks on the header image and the send button to target.onClick
 * through ButterKnife's DebouncingOnClickListener. unbind nulls every field it set and detaches
 * both listeners.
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

public class FindPeopleDetail_ViewBinding<T extends FindPeopleDetail> extends BaseCommAty_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imgHeadView;

  private View sendCommentBtnView;

  public FindPeopleDetail_ViewBinding(final T target, View source) {
    super(target, source);

    target.mImgRule = Utils.findRequiredViewAsType(source, R.id.id_find_type_img, "field 'mImgRule'", ImageView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.id_find_time_txt, "field 'mTxtTime'", TextView.class);
    View view;
    // The header image is both a field and a click source. It is found once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.id_find_head_img, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.id_find_head_img, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding. target.onClick then
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_find_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_find_title_txt, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.id_find_content_txt, "field 'mTxtContent'", TextView.class);
    target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.id_comment_all_num_txt, "field 'mTxtCommentNum'", TextView.class);
    target.mGameRefresh = Utils.findRequiredViewAsType(source, R.id.id_find_detail_smart, "field 'mGameRefresh'", SmartRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_find_listv, "field 'mListV'", ListView.class);
    target.mTxtNoComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment_txt, "field 'mTxtNoComment'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'mEditComment'", EditText.class);
    // The send button has no field in the activity and is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.id_send_comment_btn, "method 'onClick'");
    sendCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The cast target is read into a local first. The base class's unbind then runs before this
    // class's own fields are nulled.
    FindPeopleDetail target = (FindPeopleDetail) this.target;
    super.unbind();

    target.mImgRule = null;
    target.mTxtTime = null;
    target.mImgHead = null;
    target.mTxtName = null;
    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mTxtCommentNum = null;
    target.mGameRefresh = null;
    target.mListV = null;
    target.mTxtNoComment = null;
    target.mEditComment = null;

    // Listeners are removed before the view references are dropped, since each listener holds the
    // activity through target.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    sendCommentBtnView.setOnClickListener(null);
    sendCommentBtnView = null;
  }
}
