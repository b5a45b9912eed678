/*
 * Butter Knife view binding for PublishVideoAty. The constructor finds each required view in
 * source, casts it to the field's type and assigns it to the target, then wires the add image and
 * the publish button to target.onClick through debouncing listeners. unbind runs the base unbind,
 * then clears these fields and removes both listeners.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class PublishVideoAty_ViewBinding<T extends PublishVideoAty> extends BaseCommAty_ViewBinding<T> {
  /**
   * Keeps the add-image view so unbind can remove its click listener.
   */
  private View view2131296540;

  /**
   * Keeps the publish button so unbind can remove its click listener.
   */
  private View view2131296847;

  public PublishVideoAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The required lookups throw when the id is missing from the layout, and the message names the
    // field or method.
    target.layout_progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layout_progress'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.id_publish_video_img, "field 'mImgVideo'", ImageView.class);
    // The add image is both a bound field and a click target, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.id_choose_video_img, "field 'mImgAdd' and method 'onClick'");
    target.mImgAdd = Utils.castView(view, R.id.id_choose_video_img, "field 'mImgAdd'", ImageView.class);
    view2131296540 = view;
    // DebouncingOnClickListener drops taps that arrive too quickly after the previous one before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.id_publish_title_edit, "field 'mEditTitle'", EditText.class);
    target.mEditDesc = Utils.findRequiredViewAsType(source, R.id.id_publish_edit, "field 'mEditDesc'", EditText.class);
    target.mCheckGc = Utils.findRequiredViewAsType(source, R.id.id_publish_gc_check, "field 'mCheckGc'", CheckBox.class);
    target.mCheckTeam = Utils.findRequiredViewAsType(source, R.id.id_publish_team_check, "field 'mCheckTeam'", CheckBox.class);
    target.transcodeLayout = Utils.findRequiredViewAsType(source, R.id.transcode_progress_layout, "field 'transcodeLayout'", RelativeLayout.class);
    target.transcodeProgressText = Utils.findRequiredViewAsType(source, R.id.transcode_progress_text, "field 'transcodeProgressText'", TextView.class);
    // The publish button is only a click target and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.id_publish_btn, "method 'onClick'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.layout_progress = null;
    target.progressBar = null;
    target.percent = null;
    target.mImgVideo = null;
    target.mImgAdd = null;
    target.mEditTitle = null;
    target.mEditDesc = null;
    target.mCheckGc = null;
    target.mCheckTeam = null;
    target.transcodeLayout = null;
    target.transcodeProgressText = null;

    // Removing the listeners means the views no longer reach the target after unbinding.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
