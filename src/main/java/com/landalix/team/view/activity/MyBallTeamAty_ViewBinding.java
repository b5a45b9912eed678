/*
 * Binds the views of the team screen into fields of the MyBallTeamAty passed as target, and
 * releases them again in unbind. The constructor looks up each view by id in source, casts it to
 * the field's type and assigns it. Five of the views also get a click listener that forwards to
 * target.onClick, and this binding keeps those five views in its own fields. unbind first lets the
 * base binding release its part, then nulls every target field and detaches the listeners from the
 * kept views, so it relies on the constructor having completed.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class MyBallTeamAty_ViewBinding<T extends MyBallTeamAty> extends BaseAty_ViewBinding<T> {
  /**
   * Each of these five fields holds a view whose listener is set in the constructor; unbind needs
   * them because it clears the listener and then the field.
   */
  private View zhuanTeamView;

  private View exitTeamView;

  private View jieTeamView;

  private View zanView;

  private View playerDetailView;

  /**
   * The base binding binds its views before any below. Each lookup throws if the id is missing
   * from source or the view has another type, and the quoted text names the field or method in
   * that error.
   */
  public MyBallTeamAty_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each clickable lookup, since those need both the raw View, for the
    // listener and the kept field, and the cast target field.
    View view;
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.id_team_head_img, "field 'mImgHead'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_team_name_txt, "field 'mTxtTitle'", TextView.class);
    target.mImgRule = Utils.findRequiredViewAsType(source, R.id.id_team_rule_img, "field 'mImgRule'", ImageView.class);
    target.mTxtLv = Utils.findRequiredViewAsType(source, R.id.id_team_lv_txt, "field 'mTxtLv'", TextView.class);
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.id_team_point_txt, "field 'mTxtPoint'", TextView.class);
    target.mTxtPlayers = Utils.findRequiredViewAsType(source, R.id.id_team_players_txt, "field 'mTxtPlayers'", TextView.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.id_board_value_txt, "field 'mTxtValue'", TextView.class);
    target.mTxtShenLv = Utils.findRequiredViewAsType(source, R.id.id_team_shenlv_txt, "field 'mTxtShenLv'", TextView.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.id_board_total_txt, "field 'mTxtTotal'", TextView.class);
    target.mTxtWin = Utils.findRequiredViewAsType(source, R.id.id_team_win_txt, "field 'mTxtWin'", TextView.class);
    target.mTxtLost = Utils.findRequiredViewAsType(source, R.id.id_team_lost_txt, "field 'mTxtLost'", TextView.class);
    target.mTxtEven = Utils.findRequiredViewAsType(source, R.id.id_team_even_txt, "field 'mTxtEven'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.id_img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.id_img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.id_img_3, "field 'mImg3'", ImageView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.id_img_4, "field 'mImg4'", ImageView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.id_img_5, "field 'mImg5'", ImageView.class);
    target.mImgIsShow = Utils.findRequiredViewAsType(source, R.id.id_is_show_img, "field 'mImgIsShow'", ImageView.class);
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_player_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_player_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    target.mRelaTeam = Utils.findRequiredViewAsType(source, R.id.id_team_play_rela, "field 'mRelaTeam'", RelativeLayout.class);
    // Clickable views are found untyped first and then cast with castView, so the same View object
    // can be stored in zhuanTeamView and given the listener.
    view = Utils.findRequiredView(source, R.id.id_zhuan_team_txt, "field 'mTxtZhuan' and method 'onClick'");
    target.mTxtZhuan = Utils.castView(view, R.id.id_zhuan_team_txt, "field 'mTxtZhuan'", TextView.class);
    zhuanTeamView = view;
    // ButterKnife's debouncing listener drops a further click on any bound view until the previous
    // click's re-enable step has run on the main thread, so a quick double tap reaches onClick
    // once. Every listener passes the clicked view, and onClick must tell the five sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_exit_team_txt, "field 'mTxtExit' and method 'onClick'");
    target.mTxtExit = Utils.castView(view, R.id.id_exit_team_txt, "field 'mTxtExit'", TextView.class);
    exitTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_jie_team_txt, "field 'mTxtjie' and method 'onClick'");
    target.mTxtjie = Utils.castView(view, R.id.id_jie_team_txt, "field 'mTxtjie'", TextView.class);
    jieTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_board_zan_img, "field 'mImgZan' and method 'onClick'");
    target.mImgZan = Utils.castView(view, R.id.id_board_zan_img, "field 'mImgZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTxtZanNum is only displayed; unlike mImgZan next to it, it gets no listener.
    target.mTxtZanNum = Utils.findRequiredViewAsType(source, R.id.id_board_zan_txt, "field 'mTxtZanNum'", TextView.class);
    // This view has no field on target and only its click is bound, so playerDetailView is the one
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.id_player_detail_linear, "method 'onClick'");
    playerDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so the fields below can still be reached
    // whatever the base binding does with this.target.
    MyBallTeamAty target = (MyBallTeamAty) this.target;
    super.unbind();

    // After these assignments, any code in MyBallTeamAty that reads these view fields gets null.
    target.mImgHead = null;
    target.mTxtTitle = null;
    target.mImgRule = null;
    target.mTxtLv = null;
    target.mTxtPoint = null;
    target.mTxtPlayers = null;
    target.mTxtValue = null;
    target.mTxtShenLv = null;
    target.mTxtTotal = null;
    target.mTxtWin = null;
    target.mTxtLost = null;
    target.mTxtEven = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mImgIsShow = null;
    target.mCircleTab = null;
    target.mCricleVp = null;
    target.mRelaTeam = null;
    target.mTxtZhuan = null;
    target.mTxtExit = null;
    target.mTxtjie = null;
    target.mImgZan = null;
    target.mTxtZanNum = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target; because these fields end up null, unbind must run
    // at most once.
    zhuanTeamView.setOnClickListener(null);
    zhuanTeamView = null;
    exitTeamView.setOnClickListener(null);
    exitTeamView = null;
    jieTeamView.setOnClickListener(null);
    jieTeamView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    playerDetailView.setOnClickListener(null);
    playerDetailView = null;
  }
}
