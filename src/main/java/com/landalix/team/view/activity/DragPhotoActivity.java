/*
 * Shows one image, loaded by Glide from the "imgurl" extra, full screen in a ViewPager, and
 * animates it between the screen rectangle given by the "left", "top", "width" and "height" extras
 * and its laid-out place. After the pager's first global layout, a listener reads those extras,
 * works out the scale and translation from the laid-out view to that rectangle, puts the view
 * there and starts performEnterAnimation. A tap or the back key runs finishWithAnimation, and a
 * drag exit reported by DragPhotoView runs performExitAnimation; each finishes the activity with
 * no window transition when its last animator ends. The scale, translation and target size fields
 * are set only in that layout pass and are read by all three animations.
 */
package com.landalix.team.view.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landalix.team.R;
import com.landalix.team.utils.photoview.DragPhotoView;

public class DragPhotoActivity extends AppCompatActivity
{
	private ViewPager mViewPager;
	/**
	 * Pages of the pager, served directly by position in the adapter; the layout listener and both
	 * finish methods address index 0.
	 */
	private DragPhotoView[] mPhotoViews;

	private String url;

	/**
	 * Ratio of the origin size to the laid-out view size, e.g. a 270 px wide origin over a 1080 px
	 * wide view gives 0.25; start scale of the enter animation, end scale of the tap exit, and
	 * minimum scale of each view.
	 */
	private float mScaleX;
	private float mScaleY;

	// 目标控件的高度
	private float mTargetHeight;

	// 目标控件的宽度
	private float mTargetWidth;
	/**
	 * Offset from the laid-out view's screen center to the origin's center, applied as translation
	 * before the enter animation.
	 */
	private float mTranslationX;
	private float mTranslationY;

	// 起始控件的宽度，用于计算缩率
	int mOriginWidth;

	// 起始控件的中心点，用于计算偏移
	int mOriginCenterX;

	// 起始控件的高度，用于计算缩率
	int mOriginHeight;
	// 起始控件的中心点，用于计算偏移
	int mOriginCenterY;
	// 起始控件的左点，用于计算偏移
	int mOriginLeft;
	// 起始控件的顶点，用于计算偏移
	int mOriginTop;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Full screen is set before the content view is attached.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_drag_photo);


		// Status bar colour can only be set from API 21 on.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			Window window =getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}

		url = getIntent().getStringExtra("imgurl");

		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		// One element, so the pager holds a single page.
		mPhotoViews = new DragPhotoView[1];

		for (int i = 0; i < mPhotoViews.length; i++)
		{
			// Inflated without a parent; the adapter adds it to the pager when the page is
			// instantiated.
			mPhotoViews[i] = (DragPhotoView) View.inflate(this,R.layout.item_viewpager,null);
			Glide.with(this)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.crossFade()
					.into(mPhotoViews[i])
			;
			mPhotoViews[i].setOnTapListener(new DragPhotoView.OnTapListener()
			{
				@Override
				public void onTap(DragPhotoView view)
				{
					finishWithAnimation();
				}
			});

			// The exit listener receives where the dragged view ended, which performExitAnimation
			// uses as its starting position.
			mPhotoViews[i].setOnExitListener(new DragPhotoView.OnExitListener()
			{
				@Override
				public void onExit(DragPhotoView view, float x, float y, float w, float h)
				{
					performExitAnimation(view,x,y,w,h);
				}
			});
		}


		mViewPager.setAdapter(new PagerAdapter()
		{
			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				// The view itself is the page key, so isViewFromObject can compare by identity.
				container.addView(mPhotoViews[position]);
				return mPhotoViews[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				container.removeView(mPhotoViews[position]);
			}

			@Override
			public int getCount()
			{
				return mPhotoViews.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object)
			{
				return view == object;
			}
		});

		// The view's size and screen location are only known after layout, so the origin-to-view
		// mapping waits for the first global layout pass.
		mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{

				// Removing the listener at once makes this run a single time; the newer remove
				// method is used above API 16 and the older name otherwise.
				if(Build.VERSION.SDK_INT>16){
					mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}else{
					mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

				// A missing extra reads as 0, which gives a zero-sized origin and a scale of 0.
				mOriginLeft = getIntent().getIntExtra("left",0);
				mOriginTop = getIntent().getIntExtra("top",0);
				mOriginHeight = getIntent().getIntExtra("height",0);
				mOriginWidth = getIntent().getIntExtra("width",0);

				// Integer division, e.g. left 100 and width 301 give a center of 100 + 150 = 250.
				mOriginCenterX = mOriginLeft + mOriginWidth / 2;
				mOriginCenterY = mOriginTop + mOriginHeight / 2;

				int item = 0;
				int[] contentLocation = new int[2];
				DragPhotoView photoView = mPhotoViews[item];
				photoView.getLocationOnScreen(contentLocation);
				mTargetHeight = (float) photoView.getHeight();
				mTargetWidth = (float) photoView.getWidth();

				// An int over a float gives a float ratio; the laid-out size must be nonzero for
				// it to be finite.
				mScaleX = mOriginWidth / mTargetWidth;
				mScaleY = mOriginHeight / mTargetHeight;

				float centerX = (float) contentLocation[0] + mTargetWidth / 2;
				float centerY = (float) contentLocation[1] + mTargetHeight / 2;

				// E.g. an origin center of 250 and a view center of 540 give a translation of
				// -290.
				mTranslationX = (float)mOriginCenterX - centerX;
				mTranslationY = (float)mOriginCenterY - centerY;

				// Placing and shrinking the view over the origin first makes the enter animation
				// start from that rectangle.
				photoView.setTranslationX(mTranslationX);
				photoView.setTranslationY(mTranslationY);
				photoView.setScaleX(mScaleX);
				photoView.setScaleY(mScaleY);

				// performEnterAnimation reads getX and getY, which include the translation just
				// set, as its start values.
				performEnterAnimation();

				for (int i = 0; i < mPhotoViews.length; i++)
				{
					mPhotoViews[i].setMinScale(mScaleX);
				}
			}
		});
	}

	/**
	 * Puts the released view where its scaled image would sit, then slides it over 300 ms so its
	 * center meets the origin center, and finishes the activity when the Y animator ends.
	 */
	private void performExitAnimation(final DragPhotoView photoView, float x, float y, float w, float h)
	{
		photoView.finishAnimationCallBack();

		// Adds half the width lost by scaling, e.g. x 0, width 1080 and scale 0.25 give 0 + 540 -
		// 135 = 405.
		float left = x + mTargetWidth / 2.0f - mTargetWidth * mScaleX / 2.0f;
		float top = y + mTargetHeight / 2.0f - mTargetHeight * mScaleY / 2.0f;

		photoView.setX(left);
		photoView.setY(top);

		// Half the origin size is used here, since the image is drawn at origin size after
		// scaling.
		float targetCenterX = photoView.getX() + mOriginWidth / 2;
		float targetCenterY = photoView.getY() + mOriginHeight / 2;

		float diffX = mOriginCenterX - targetCenterX;
		float diffY = mOriginCenterY - targetCenterY;

		ValueAnimator animatorX = ValueAnimator.ofFloat(photoView.getX(),photoView.getX() +diffX);
		animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setX((Float) animation.getAnimatedValue());
			}
		});
		animatorX.setDuration(300);
		animatorX.start();

		ValueAnimator animatorY = ValueAnimator.ofFloat(photoView.getY(),photoView.getY() +diffY);
		animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setY((Float) animation.getAnimatedValue());
			}
		});
		// Only the Y animator finishes the activity; both run 300 ms.
		animatorY.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				animation.removeAllListeners();
				finish();
				// With both animations 0, the window closes with no default transition, so only
				// the view animation is seen.
				overridePendingTransition(0,0);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}
		});
		animatorY.setDuration(300);
		animatorY.start();
	}


	/**
	 * Runs four 300 ms animators on the first page: X and Y from 0 to the stored translation, and
	 * scale from 1 to the origin ratios; the scale X animator finishes the activity when it ends.
	 */
	private void finishWithAnimation()
	{
		final DragPhotoView photoView = mPhotoViews[0];

		ValueAnimator animatorX = ValueAnimator.ofFloat(0,mTranslationX);
		animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setX((Float) animation.getAnimatedValue());
			}
		});
		animatorX.setDuration(300);
		animatorX.start();

		ValueAnimator animatorY = ValueAnimator.ofFloat(0,mTranslationY);
		animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setY((Float) animation.getAnimatedValue());
			}
		});
		animatorY.setDuration(300);
		animatorY.start();

		ValueAnimator animatorScaleY = ValueAnimator.ofFloat(1,mScaleY);
		animatorScaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setScaleY((Float) animation.getAnimatedValue());
			}
		});
		animatorScaleY.setDuration(300);
		animatorScaleY.start();

		ValueAnimator animatorScaleX = ValueAnimator.ofFloat(1,mScaleX);
		animatorScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setScaleX((Float) animation.getAnimatedValue());
			}
		});
		animatorScaleX.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				animation.removeAllListeners();
				finish();
				overridePendingTransition(0,0);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}
		});
		animatorScaleX.setDuration(300);
		animatorScaleX.start();
	}

	/**
	 * Animates the first page from the position and scale set in the layout listener back to
	 * position 0 and scale 1, all over 300 ms.
	 */
	private void performEnterAnimation()
	{
		final DragPhotoView photoView = mPhotoViews[0];

		ValueAnimator animatorX = ValueAnimator.ofFloat(photoView.getX(), 0);
		animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setX((Float) animation.getAnimatedValue());
			}
		});
		animatorX.setDuration(300);
		animatorX.start();

		ValueAnimator animatorY = ValueAnimator.ofFloat(photoView.getY(), 0);
		animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setY((Float) animation.getAnimatedValue());
			}
		});
		animatorY.setDuration(300);
		animatorY.start();

		ValueAnimator animatorScaleY = ValueAnimator.ofFloat(mScaleY, 1);
		animatorScaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setScaleY((Float) animation.getAnimatedValue());
			}
		});
		animatorScaleY.setDuration(300);
		animatorScaleY.start();

		ValueAnimator animatorScaleX = ValueAnimator.ofFloat(mScaleX, 1);
		animatorScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				photoView.setScaleX((Float) animation.getAnimatedValue());
			}
		});
		animatorScaleX.setDuration(300);
		animatorScaleX.start();
	}

	/**
	 * Back runs the same animated exit as a tap instead of closing at once.
	 */
	@Override
	public void onBackPressed()
	{

		finishWithAnimation();
	}
}
