/*
 * Builds a dialog that offers two photo choices and a cancel control, keeping one cached instance
 * per Context. getInstance creates or reuses the dialog, the caller attaches listeners through
 * setXc and setPZ and then shows it. On show the content panel animates in, sliding from the
 * bottom by default, and a tap on that panel dismisses the dialog when it is cancelable.
 */
package com.elvivia.lib_comview.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivia.lib_comview.R;
import com.elvivia.lib_comview.utils.DensityUtils;

/**
 * 从相册或者拍照的选择选择框，底部弹出
 */
public class AddPhotoDialogBuilder extends Dialog implements DialogInterface {

	private Effectstype type = null;
	private static AddPhotoDialogBuilder instance;
	private static Context tmpContext;
	private View mDialogView;
	private RelativeLayout mRelativeLayout;
	private RelativeLayout tv_xc,tv_pz;
	private int mDuration = -1;
	private boolean isCancelable = true;
	private TextView tv_cancel;

	public AddPhotoDialogBuilder(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	public AddPhotoDialogBuilder(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		// The width is 95 percent of the screen width that DensityUtils reports, truncated to an
		// int: 1080 gives 1026.
		wl.width = (int) (DensityUtils.getScreenW(tmpContext) * 0.95);

		window.setAttributes(wl);
	}

	public static AddPhotoDialogBuilder getInstance(Context context) {
		// Checks instance first so that tmpContext, which is null before the first call, is not
		// dereferenced; a Context different from the last one builds a new dialog.
		if (instance == null || !tmpContext.equals(context)) {
			synchronized (AddPhotoDialogBuilder.class) {
				if (instance == null || !tmpContext.equals(context)) {
					instance = new AddPhotoDialogBuilder(context, R.style.dialog_untran);
				}
			}
		}
		// Recorded after the check so that the next call compares against the Context just used.
		tmpContext = context;
		return instance;
	}

	private void init(Context context) {
		// Views are inflated in the constructor, so setXc and setPZ can be called before show.
		mDialogView = View.inflate(context, R.layout.dialog_addphoto, null);
		mRelativeLayout =  (RelativeLayout) mDialogView
				.findViewById(R.id.add_rl_parent);
		tv_cancel=  (TextView) mDialogView
				.findViewById(R.id.add_qx);
		tv_xc=  (RelativeLayout) mDialogView
				.findViewById(R.id.tv_xc);
		tv_pz=  (RelativeLayout) mDialogView
				.findViewById(R.id.tv_1);

		setContentView(mDialogView);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				mRelativeLayout.setVisibility(View.VISIBLE);
				// Falls back to SlideBottom when no effect was chosen, and keeps it for later
				// shows.
				if (type == null) {
					type = Effectstype.SlideBottom;
				}
				start(type);
			}
		});
		mRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCancelable) {
					dismiss();
				}
			}
		});
			
	}
	public AddPhotoDialogBuilder setXc(View.OnClickListener listener) {
		tv_xc.setOnClickListener(listener);
		 return this;
	}
	public AddPhotoDialogBuilder setPZ(View.OnClickListener listener) {
		tv_pz.setOnClickListener(listener);
		return this;
	}

	/**
	 * Sets both the panel-tap dismissal flag and the Dialog's own back-key cancel.
	 */
	public AddPhotoDialogBuilder isCancelable(boolean cancelable) {
		isCancelable = cancelable;
		setCancelable(cancelable);

		return  this;
	}


	@Override
	public void show() {
		super.show();
	}

	private void start(Effectstype type) {
		BaseEffects animator = type.getAnimator();
		// -1 keeps the animator's own duration; any other value is used by its magnitude, so -300
		// gives 300.
		if (mDuration != -1) {
			animator.setDuration(Math.abs(mDuration));
		} 
		animator.start(mRelativeLayout);
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
