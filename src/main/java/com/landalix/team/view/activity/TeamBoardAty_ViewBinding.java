/*
 * Binds the views of a TeamBoardAty layout to the activity's fields and sends clicks from seven
 * views to the activity's single onClick, then undoes all of it in unbind. The constructor first
 * lets the base binding attach its own views, then looks up each required view by id and casts it
 * to the field's type. Views that get a click listener are also kept in private fields here,
 * because unbind must reach them to detach the listeners. The constructor runs before unbind, and
 * unbind relies on every stored view being non-null.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;
import com.landalix.team.utils.CustomViews;
import com.landalix.team.utils.scrollRecycle.ScrollRecycler;

/**
 * Binding for any activity type T that extends TeamBoardAty; it holds views only as long as their
 * listeners are attached.
 */
public class TeamBoardAty_ViewBinding<T extends TeamBoardAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * The seven fields below hold each view that has a click listener, whether or not the activity
   * also keeps it as a field, so unbind can clear those listeners.
   */
  private View txtBuzView;

  private View btnFightView;

  private View imgFightView;

  private View txtPlaysView;

  private View txtZjView;

  private View txtDaView;

  private View zanLinearView;

  public TeamBoardAty_ViewBinding(final T target, View source) {
    // The base class binds the views shared by all BaseCommAty screens before this class binds the
    // board-specific ones.
    super(target, source);

    View view;
    // The string only names the field in the error raised when the id is missing from the layout
    // or the view has another type.
    target.mImgTeam = Utils.findRequiredViewAsType(source, R.id.id_board_img, "field 'mImgTeam'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.id_board_title_txt, "field 'mTxtTitle'", TextView.class);
    target.mImgRule = Utils.findRequiredViewAsType(source, R.id.id_board_rule_img, "field 'mImgRule'", ImageView.class);
    target.mTxtLv = Utils.findRequiredViewAsType(source, R.id.id_board_lv_txt, "field 'mTxtLv'", TextView.class);
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.id_board_point_txt, "field 'mTxtPoint'", TextView.class);
    target.mTxtPlayers = Utils.findRequiredViewAsType(source, R.id.id_board_players_txt, "field 'mTxtPlayers'", TextView.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.id_board_value_txt, "field 'mTxtValue'", TextView.class);
    target.mTxtShenLv = Utils.findRequiredViewAsType(source, R.id.id_board_shenlv_txt, "field 'mTxtShenLv'", TextView.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.id_board_total_txt, "field 'mTxtTotal'", TextView.class);
    target.mTxtShen = Utils.findRequiredViewAsType(source, R.id.id_board_shen_txt, "field 'mTxtShen'", TextView.class);
    target.mTxtFu = Utils.findRequiredViewAsType(source, R.id.id_board_fu_txt, "field 'mTxtFu'", TextView.class);
    target.mTxtPing = Utils.findRequiredViewAsType(source, R.id.id_board_ping_txt, "field 'mTxtPing'", TextView.class);
    target.mImgZan = Utils.findRequiredViewAsType(source, R.id.id_board_zan_img, "field 'mImgZan'", ImageView.class);
    target.mTxtZanNum = Utils.findRequiredViewAsType(source, R.id.id_board_zan_txt, "field 'mTxtZanNum'", TextView.class);
    target.mMoveCustv = Utils.findRequiredViewAsType(source, R.id.id_modify_Custom, "field 'mMoveCustv'", CustomViews.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_team_recycler, "field 'mRecycler'", ScrollRecycler.class);
    // This view is both a field and a click source, so it is found once and then cast. The same
    // View object is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.id_team_bz_txt, "field 'mTxtBuz' and method 'onClick'");
    target.mTxtBuz = Utils.castView(view, R.id.id_team_bz_txt, "field 'mTxtBuz'", TextView.class);
    txtBuzView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another one.
    // Every handler forwards to the same target.onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnIsShow = Utils.findRequiredViewAsType(source, R.id.id_custview_btn, "field 'mBtnIsShow'", Button.class);
    view = Utils.findRequiredView(source, R.id.id_team_fight_btn, "field 'mBtnFight' and method 'onClick'");
    target.mBtnFight = Utils.castView(view, R.id.id_team_fight_btn, "field 'mBtnFight'", Button.class);
    btnFightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fight_board_img, "field 'mImgFight' and method 'onClick'");
    target.mImgFight = Utils.castView(view, R.id.id_fight_board_img, "field 'mImgFight'", ImageView.class);
    imgFightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only have a click handler and no activity field, so this class keeps
    // the only reference to them.
    view = Utils.findRequiredView(source, R.id.id_team_plays_txt, "method 'onClick'");
    txtPlaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_team_zj_txt, "method 'onClick'");
    txtZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_team_da_txt, "method 'onClick'");
    txtDaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_board_zan_linear, "method 'onClick'");
    zanLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, and the field clearing below
    // works on that local.
    TeamBoardAty target = (TeamBoardAty) this.target;
    super.unbind();

    // Dropping these references keeps the activity from holding its views after unbind.
    target.mImgTeam = null;
    target.mTxtTitle = null;
    target.mImgRule = null;
    target.mTxtLv = null;
    target.mTxtPoint = null;
    target.mTxtPlayers = null;
    target.mTxtValue = null;
    target.mTxtShenLv = null;
    target.mTxtTotal = null;
    target.mTxtShen = null;
    target.mTxtFu = null;
    target.mTxtPing = null;
    target.mImgZan = null;
    target.mTxtZanNum = null;
    target.mMoveCustv = null;
    target.mRecycler = null;
    target.mTxtBuz = null;
    target.mBtnIsShow = null;
    target.mBtnFight = null;
    target.mImgFight = null;

    // Each anonymous listener captures the target, so clearing it removes the link from the view
    // back to the activity.
    txtBuzView.setOnClickListener(null);
    txtBuzView = null;
    btnFightView.setOnClickListener(null);
    btnFightView = null;
    imgFightView.setOnClickListener(null);
    imgFightView = null;
    txtPlaysView.setOnClickListener(null);
    txtPlaysView = null;
    txtZjView.setOnClickListener(null);
    txtZjView = null;
    txtDaView.setOnClickListener(null);
    txtDaView = null;
    zanLinearView.setOnClickListener(null);
    zanLinearView = null;
  }
}
