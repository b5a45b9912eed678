/*
 * Binds the search screen's views into a SearchHomAty and releases them again. Every view is
 * required, so a missing id throws during construction. Only the clear icon and the finish button
 * get debouncing click listeners, and both forward to the target's onClick, whose switch handles
 * exactly these two ids.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchHomAty_ViewBinding<T extends SearchHomAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listeners from the clear icon and from the finish button.
   */
  private View view2131296550;

  private View view2131296606;

  public SearchHomAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEditKey = Utils.findRequiredViewAsType(source, R.id.id_search_edit, "field 'mEditKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_clear_search, "field 'mImgClear' and method 'onClick'");
    target.mImgClear = Utils.castView(view, R.id.id_clear_search, "field 'mImgClear'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and the grids get no listener here; SearchHomAty attaches those itself in
    // initView and initData.
    target.mCommSmartRefresh = Utils.findRequiredViewAsType(source, R.id.id_search_refresh, "field 'mCommSmartRefresh'", SmartRefreshLayout.class);
    target.mTxtNoPlayer = Utils.findRequiredViewAsType(source, R.id.id_no_player_txt, "field 'mTxtNoPlayer'", TextView.class);
    target.mGridvPlayer = Utils.findRequiredViewAsType(source, R.id.id_player_gridv, "field 'mGridvPlayer'", MyGridView.class);
    target.mTxtNoTeam = Utils.findRequiredViewAsType(source, R.id.id_no_team_txt, "field 'mTxtNoTeam'", TextView.class);
    target.mGridvTeam = Utils.findRequiredViewAsType(source, R.id.id_team_gridv, "field 'mGridvTeam'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.id_finish_btn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.id_finish_btn, "field 'finishBtn'", Button.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(); its fields are then nulled and both listeners
    // removed, so neither view keeps the activity reachable through its anonymous listener.
    T target = this.target;
    super.unbind();

    target.mEditKey = null;
    target.mImgClear = null;
    target.mCommSmartRefresh = null;
    target.mTxtNoPlayer = null;
    target.mGridvPlayer = null;
    target.mTxtNoTeam = null;
    target.mGridvTeam = null;
    target.finishBtn = null;

    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
