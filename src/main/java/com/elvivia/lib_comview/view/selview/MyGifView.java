package com.elvivia.lib_comview.view.selview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for the loading animation: an animated drawable it shows runs while the view
 * is attached to a window.
 */
public class MyGifView extends ImageView {

    public MyGifView(Context context) {
        super(context);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable d = getDrawable();
        if (d instanceof Animatable) ((Animatable) d).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable d = getDrawable();
        if (d instanceof Animatable) ((Animatable) d).stop();
        super.onDetachedFromWindow();
    }
}
