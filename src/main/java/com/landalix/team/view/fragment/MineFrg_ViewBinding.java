/*
 * Attaches MineFrg's profile widgets, four tab titles, four indicator layouts and the pager to the
 * fragment's fields from the inflated layout. It routes clicks on the four titles and the info row
 * to MineFrg.onClick. The five clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind may run only once, and a second call throws.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;

public class MineFrg_ViewBinding<T extends MineFrg> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View leastNewsView;

  private View userCenterView;

  private View myBallView;

  private View myTeamView;

  private View myInfoView;

  public MineFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.id_mine_head_img, "field 'mImgHead'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_player_name_txt, "field 'mTxtName'", TextView.class);
    target.mTxtLv = Utils.findRequiredViewAsType(source, R.id.id_player_lv_txt, "field 'mTxtLv'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.id_player_progress, "field 'mProgressbar'", ProgressBar.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.id_player_value_txt, "field 'mTxtValue'", TextView.class);
    target.mTxtReqi = Utils.findRequiredViewAsType(source, R.id.id_player_reqi_txt, "field 'mTxtReqi'", TextView.class);
    target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.id_player_heaght_txt, "field 'mTxtHeight'", TextView.class);
    target.mTxtWeight = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTxtWeight'", TextView.class);
    target.mTxtPos = Utils.findRequiredViewAsType(source, R.id.id_player_pos_txt, "field 'mTxtPos'", TextView.class);
    target.mTxtTeamName = Utils.findRequiredViewAsType(source, R.id.id_player_team_txt, "field 'mTxtTeamName'", TextView.class);
    // The view is fetched untyped, because it is used both as a typed field and as a click source.
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.id_least_news_txt, "field 'mTxtLeastNews' and method 'onClick'");
    target.mTxtLeastNews = Utils.castView(view, R.id.id_least_news_txt, "field 'mTxtLeastNews'", TextView.class);
    leastNewsView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a fast double tap reaches onClick once.
    leastNewsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which picks its branch by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_user_center_txt, "field 'mTxtUserCenter' and method 'onClick'");
    target.mTxtUserCenter = Utils.castView(view, R.id.id_user_center_txt, "field 'mTxtUserCenter'", TextView.class);
    userCenterView = view;
    userCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_my_ball_txt, "field 'mTxtMyBall' and method 'onClick'");
    target.mTxtMyBall = Utils.castView(view, R.id.id_my_ball_txt, "field 'mTxtMyBall'", TextView.class);
    myBallView = view;
    myBallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_my_team_txt, "field 'mTxtMyTeam' and method 'onClick'");
    target.mTxtMyTeam = Utils.castView(view, R.id.id_my_team_txt, "field 'mTxtMyTeam'", TextView.class);
    myTeamView = view;
    myTeamView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtIsPlayer = Utils.findRequiredViewAsType(source, R.id.id_is_player_txt, "field 'mTxtIsPlayer'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.i_view_1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.i_view_2, "field 'mView2'", LinearLayout.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.i_view_3, "field 'mView3'", LinearLayout.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.i_view_4, "field 'mView4'", LinearLayout.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_mine_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    // The info row has no field in the fragment and is looked up only to take clicks.
    view = Utils.findRequiredView(source, R.id.id_my_info_linear, "method 'onClick'");
    myInfoView = view;
    myInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears this.target before anything else, so the fields are nulled and the listeners removed
   * exactly once.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTxtName = null;
    target.mTxtLv = null;
    target.mProgressbar = null;
    target.mTxtValue = null;
    target.mTxtReqi = null;
    target.mTxtHeight = null;
    target.mTxtWeight = null;
    target.mTxtPos = null;
    target.mTxtTeamName = null;
    target.mTxtLeastNews = null;
    target.mTxtUserCenter = null;
    target.mTxtMyBall = null;
    target.mTxtMyTeam = null;
    target.mTxtIsPlayer = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mCricleVp = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // keeping it reachable.
    leastNewsView.setOnClickListener(null);
    leastNewsView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    myBallView.setOnClickListener(null);
    myBallView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
  }
}
