/*
 * Looks up each view field of BallPlayerDetailAty in the source view by id and sends clicks from
 * the dismiss, invite and like views to the activity's onClick. Lookups go through Butter Knife's
 * Utils, which fails when a required view is missing or has the wrong type. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind runs the base unbind
 * first, then clears the target's view fields and those listeners.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty_ViewBinding;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class BallPlayerDetailAty_ViewBinding<T extends BallPlayerDetailAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View dismissView;

  private View yaoView;

  private View zanLinearView;

  public BallPlayerDetailAty_ViewBinding(final T target, View source) {
    // The base binding is set up first, before this screen's views are looked up.
    super(target, source);

    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.id_player_head_img, "field 'mImgHead'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.id_player_name_txt, "field 'mTxtName'", TextView.class);
    View view;
    // The description names both the field and the method, so the failure message says what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.id_player_dismiss_txt, "field 'mTxtDismiss' and method 'onClick'");
    target.mTxtDismiss = Utils.castView(view, R.id.id_player_dismiss_txt, "field 'mTxtDismiss'", TextView.class);
    dismissView = view;
    // Butter Knife's debouncing listener drops clicks that arrive together, in addition to the
    // isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_player_yao_txt, "field 'mTxtYao' and method 'onClick'");
    target.mTxtYao = Utils.castView(view, R.id.id_player_yao_txt, "field 'mTxtYao'", TextView.class);
    yaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtHadYao = Utils.findRequiredViewAsType(source, R.id.id_player_had_yao_txt, "field 'mTxtHadYao'", TextView.class);
    target.mTxtLv = Utils.findRequiredViewAsType(source, R.id.id_player_lv_txt, "field 'mTxtLv'", TextView.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.id_player_value_txt, "field 'mTxtValue'", TextView.class);
    target.mTxtReqi = Utils.findRequiredViewAsType(source, R.id.id_player_reqi_txt, "field 'mTxtReqi'", TextView.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.id_player_total_txt, "field 'mTxtTotal'", TextView.class);
    target.mTxtShenLv = Utils.findRequiredViewAsType(source, R.id.id_player_shenlv_txt, "field 'mTxtShenLv'", TextView.class);
    target.mTxtWin = Utils.findRequiredViewAsType(source, R.id.id_player_win_txt, "field 'mTxtWin'", TextView.class);
    target.mTxtLost = Utils.findRequiredViewAsType(source, R.id.id_player_lost_txt, "field 'mTxtLost'", TextView.class);
    target.mTxtEven = Utils.findRequiredViewAsType(source, R.id.id_player_even_txt, "field 'mTxtEven'", TextView.class);
    target.mImgZan = Utils.findRequiredViewAsType(source, R.id.id_pic_zan_img, "field 'mImgZan'", ImageView.class);
    // The view is cast to TextView, so the layout must declare that id as a TextView or binding
    // fails here.
    target.mTxtZan = Utils.findRequiredViewAsType(source, R.id.id_is_player_img, "field 'mTxtZan'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.id_img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.id_img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.id_img_3, "field 'mImg3'", ImageView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.id_img_4, "field 'mImg4'", ImageView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.id_img_5, "field 'mImg5'", ImageView.class);
    target.mCircleTab = Utils.findRequiredViewAsType(source, R.id.id_player_pager_tab, "field 'mCircleTab'", AdvancedPagerSlidingTabStrip.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_player_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
    // The like container has no field on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.id_player_zan_linear, "method 'onClick'");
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
    // The target is read into a local before super.unbind runs, so the fields below can still be
    // cleared.
    T target = this.target;
    super.unbind();

    target.mImgHead = null;
    target.mTxtName = null;
    target.mTxtDismiss = null;
    target.mTxtYao = null;
    target.mTxtHadYao = null;
    target.mTxtLv = null;
    target.mTxtValue = null;
    target.mTxtReqi = null;
    target.mTxtTotal = null;
    target.mTxtShenLv = null;
    target.mTxtWin = null;
    target.mTxtLost = null;
    target.mTxtEven = null;
    target.mImgZan = null;
    target.mTxtZan = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mCircleTab = null;
    target.mCricleVp = null;

    // Removing the listeners stops these views from holding the target through their click
    // handlers.
    dismissView.setOnClickListener(null);
    dismissView = null;
    yaoView.setOnClickListener(null);
    yaoView = null;
    zanLinearView.setOnClickListener(null);
    zanLinearView = null;
  }
}
