/*
 * get reuses the holder stored in a recycled row's tag, or else inflates the layout and tags the
 * new row with a new holder. In both cases it sets the position to the row being bound. Child
 * views are looked up once per id and cached in mViews. Every setter goes through getViewById and
 * returns the holder, so calls can be chained.
 */
package com.elvivia.lib_comview.view.baseadp;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivia.lib_comview.utils.ImageUtils;

/**
 * Holds a row view of a {@link CommonAdapter} with its looked-up child views; the position is
 * the one the row was last bound to.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the list hands the row back as
        // convertView.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A row whose tag is something other than a ViewHolder is not reused, so a new row is
        // inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the layout gives null from findViewById. That null is cached as
        // well, so the id is looked up again on every call and the caller receives null.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for a type the view is not throws ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getViewById(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE rather than INVISIBLE, so they take no space in the row.
        getViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getViewById(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getViewById(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** A circle-cropped image from url, with defaultRes while loading or on failure. */
    public ViewHolder setClrcleImageByUrl(int viewId, String url, int defaultRes, Context context) {
        // The same default image serves as both the placeholder and the failure image.
        ImageUtils.showCircleImg(context, url, defaultRes, defaultRes, (ImageView) getViewById(viewId));
        return this;
    }

    public ViewHolder setClrcleTwoImageByUrl(int viewId, String url, int defaultRes, Context context) {
        ImageUtils.setClrcleTwoImageByUrl(context, url, defaultRes, defaultRes, (ImageView) getViewById(viewId));
        return this;
    }
}
