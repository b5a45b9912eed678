/*
 * Each show first dismisses any HUD in the activity's content frame. It then adds a full-size
 * FrameLayout tagged with HUD_TAG that holds a dark rounded box. isShowing and dismiss find the
 * HUD again by scanning that frame's children for the tag. Timed hides are posted on the
 * main-thread handler with the HUD view as their token, which lets dismiss cancel them before it
 * removes the view.
 */
package com.elvivia.lib_comview.view.svprogress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A progress and status HUD over the activity the given context belongs to, one per activity.
 * showWithStatus stays until dismiss; info, success and error hide themselves after a moment.
 * A context with no activity (the Application) gets the status as a Toast and no spinner.
 */
public class SVProgressHUD {

    /**
     * The HUD is recognised by reference equality with this object, so no other view's tag can
     * match.
     */
    private static final Object HUD_TAG = new Object();
    /**
     * Milliseconds that a status with an icon stays before removing itself.
     */
    private static final long STATUS_DURATION = 1500;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showWithStatus(Context context, String status) {
        show(context, status, null);
    }

    public static void showInfoWithStatus(Context context, String status) {
        show(context, status, "!");
    }

    public static void showSuccessWithStatus(Context context, String status) {
        show(context, status, "\u2713");
    }

    public static void showErrorWithStatus(Context context, String status) {
        show(context, status, "\u2715");
    }

    public static boolean isShowing(Context context) {
        return findHud(host(context)) != null;
    }

    public static void dismiss(Context context) {
        ViewGroup host = host(context);
        View hud = findHud(host);
        if (hud != null) {
            // Cancels a pending timed hide posted with this HUD as token, so it cannot run after
            // the view is gone.
            HANDLER.removeCallbacksAndMessages(hud);
            host.removeView(hud);
        }
    }

    /** The content frame of the activity behind context, or null. */
    private static ViewGroup host(Context context) {
        // Unwraps wrapper contexts until an Activity turns up. An Application or another base
        // context ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                // Activity is itself a ContextWrapper, so it is caught here before it would be
                // unwrapped.
                return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static View findHud(ViewGroup host) {
        if (host == null) return null;
        for (int i = 0; i < host.getChildCount(); i++) {
            if (host.getChildAt(i).getTag() == HUD_TAG) return host.getChildAt(i);
        }
        return null;
    }

    /** icon null shows a spinner that stays; otherwise the icon and status hide after a moment. */
    private static void show(Context context, String status, String icon) {
        final ViewGroup host = host(context);
        if (host == null) {
            // Without an activity, a null or empty status shows nothing at all.
            if (!TextUtils.isEmpty(status)) {
                Toast.makeText(context.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Keeps one HUD per activity and cancels the previous one's timed hide.
        dismiss(context);
        Context c = host.getContext();
        float density = c.getResources().getDisplayMetrics().density;
        final FrameLayout hud = new FrameLayout(c);
        hud.setTag(HUD_TAG);
        // The spinner blocks touches while work runs; a status message does not.
        hud.setClickable(icon == null);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        // Black at about 80% opacity (alpha 0xCC of 0xFF).
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        // An icon is shown as a 30 sp text glyph; a null icon gives an indeterminate spinner
        // instead.
        box.addView(icon == null ? new ProgressBar(c) : text(c, icon, 30));
        if (!TextUtils.isEmpty(status)) box.addView(text(c, status, 14));
        hud.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        host.addView(hud, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (icon != null) {
            // The HUD doubles as the token, so removeCallbacksAndMessages(hud) in dismiss finds
            // this runnable.
            HANDLER.postAtTime(() -> {
                // The parent check leaves alone a HUD that has already been taken off.
                if (hud.getParent() != null) ((ViewGroup) hud.getParent()).removeView(hud);
            }, hud, SystemClock.uptimeMillis() + STATUS_DURATION);
        }
    }

    private static TextView text(Context c, String s, int sp) {
        TextView tv = new TextView(c);
        tv.setText(s);
        // setTextSize with one argument takes sp units.
        tv.setTextSize(sp);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
