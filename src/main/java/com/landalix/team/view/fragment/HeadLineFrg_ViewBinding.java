/*
 * Binds the headline fragment's views and click handlers from an inflated layout, on top of the
 * bindings its base class already sets up. The constructor looks up ten required views by id and
 * stores them in the target's fields. It then attaches a debouncing click listener to four more
 * views, each forwarding to the target's onClick. The four click views are kept here so unbind can
 * detach their listeners once the base class has cleared its own state, leaving neither the
 * fragment's fields nor these views holding references.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg_ViewBinding;
import com.elvivia.lib_comview.view.banner.BannerIndicator;
import com.elvivia.lib_comview.view.banner.LoopViewPager;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadLineFrg_ViewBinding<T extends HeadLineFrg> extends BaseCommFrg_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set on each view; these views are not stored on
   * the fragment itself.
   */
  private View lookNewsGameView;
  private View lookHistoryGameView;
  private View lookHeadNewsView;
  private View lookMoreNewsView;

  public HeadLineFrg_ViewBinding(final T target, View source) {
    // The base constructor runs first so its bindings exist before these. Each lookup below throws
    // an exception naming the field if the id is missing from the layout, so the layout must
    // contain every id used here.
    super(target, source);

    target.mCommSmartRefresh = Utils.findRequiredViewAsType(source, R.id.id_head_line_smart, "field 'mCommSmartRefresh'", SmartRefreshLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.id_layout_banner, "field 'mLayoutBanner'", FrameLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.id_home_viewpager, "field 'mViewpager'", LoopViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_home_indicator, "field 'mIndicator'", BannerIndicator.class);
    target.mTxtNoNewGame = Utils.findRequiredViewAsType(source, R.id.id_no_new_game_txt, "field 'mTxtNoNewGame'", TextView.class);
    target.mListvNewGame = Utils.findRequiredViewAsType(source, R.id.id_new_game_listv, "field 'mListvNewGame'", MyListView.class);
    target.mTxtNoOldGame = Utils.findRequiredViewAsType(source, R.id.id_no_old_game_txt, "field 'mTxtNoOldGame'", TextView.class);
    target.mListvOldGame = Utils.findRequiredViewAsType(source, R.id.id_old_game_listv, "field 'mListvOldGame'", MyListView.class);
    target.mTxtHeadNews = Utils.findRequiredViewAsType(source, R.id.id_no_headnews_txt, "field 'mTxtHeadNews'", TextView.class);
    target.mListvNews = Utils.findRequiredViewAsType(source, R.id.id_head_news_listv, "field 'mListvNews'", MyListView.class);
    View view;
    // All four click views share one target.onClick, which has to tell them apart by the clicked
    // view's id. The debouncing wrapper drops a click that comes in quick succession after another
    // before it reaches onClick.
    view = Utils.findRequiredView(source, R.id.id_look_news_game, "method 'onClick'");
    lookNewsGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_look_history_game, "method 'onClick'");
    lookHistoryGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_look_head_news, "method 'onClick'");
    lookHeadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_look_more_news, "method 'onClick'");
    lookMoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Keep a reference before the base class clears it
    T target = this.target;

    super.unbind();
    // Fields are cleared after super.unbind, through the reference saved above, so the fragment
    // stops holding views of the destroyed layout.
    target.mCommSmartRefresh = null;
    target.mLayoutBanner = null;
    target.mViewpager = null;
    target.mIndicator = null;
    target.mTxtNoNewGame = null;
    target.mListvNewGame = null;
    target.mTxtNoOldGame = null;
    target.mListvOldGame = null;
    target.mTxtHeadNews = null;
    target.mListvNews = null;

    // Removing each anonymous listener drops its reference to the fragment, so these views can no
    // longer call into it after unbinding.
    lookNewsGameView.setOnClickListener(null);
    lookNewsGameView = null;
    lookHistoryGameView.setOnClickListener(null);
    lookHistoryGameView = null;
    lookHeadNewsView.setOnClickListener(null);
    lookHeadNewsView = null;
    lookMoreNewsView.setOnClickListener(null);
    lookMoreNewsView = null;
  }
}
