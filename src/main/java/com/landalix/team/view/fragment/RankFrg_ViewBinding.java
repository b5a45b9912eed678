package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;

/**
 * Every lookup is required, so a missing id or a view of the wrong type throws while binding, not
 * later.
 */
public class RankFrg_ViewBinding<T extends RankFrg> implements Unbinder {
  protected T target;

  private View mHumanView;

  private View mSocialView;

  private View mLevelView;

  public RankFrg_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.id_rank_type_txt, "field 'mTxtType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_rank_human_txt, "field 'mTxtHuman' and method 'onClick'");
    target.mTxtHuman = Utils.castView(view, R.id.id_rank_human_txt, "field 'mTxtHuman'", TextView.class);
    // Kept so unbind can detach this listener.
    mHumanView = view;
    // The debouncing listener means a quick burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rank_social_txt, "field 'mTxtSocial' and method 'onClick'");
    target.mTxtSocial = Utils.castView(view, R.id.id_rank_social_txt, "field 'mTxtSocial'", TextView.class);
    mSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rank_level_txt, "field 'mTxtLevel' and method 'onClick'");
    target.mTxtLevel = Utils.castView(view, R.id.id_rank_level_txt, "field 'mTxtLevel'", TextView.class);
    mLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtType1 = Utils.findRequiredViewAsType(source, R.id.id_rank_typ_1_txt, "field 'mTxtType1'", TextView.class);
    target.mTxtSz = Utils.findRequiredViewAsType(source, R.id.id_rank_sz_txt, "field 'mTxtSz'", TextView.class);
    target.mTxtPlace = Utils.findRequiredViewAsType(source, R.id.id_rank_place_txt, "field 'mTxtPlace'", TextView.class);
    target.mTxtSl = Utils.findRequiredViewAsType(source, R.id.id_rank_sl_txt, "field 'mTxtSl'", TextView.class);
    target.mTxtXx = Utils.findRequiredViewAsType(source, R.id.id_rank_xx_txt, "field 'mTxtXx'", TextView.class);
    target.mCricleVp = Utils.findRequiredViewAsType(source, R.id.id_rank_viewpager, "field 'mCricleVp'", APSTSViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once. A second call throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtType = null;
    target.mTxtHuman = null;
    target.mTxtSocial = null;
    target.mTxtLevel = null;
    target.mTxtType1 = null;
    target.mTxtSz = null;
    target.mTxtPlace = null;
    target.mTxtSl = null;
    target.mTxtXx = null;
    target.mCricleVp = null;

    // Listeners are removed so the views stop holding a reference to the fragment.
    mHumanView.setOnClickListener(null);
    mHumanView = null;
    mSocialView.setOnClickListener(null);
    mSocialView = null;
    mLevelView.setOnClickListener(null);
    mLevelView = null;

    this.target = null;
  }
}
