// Stand-in for Android-PickerView 3.2.x's BasePickerView: a bottom dialog with cancel, title and submit over the wheels, styled by the builder.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {
    protected final Context context;
    private final Style<?> style;

    BasePickerView(Context context, Style<?> style) {
        this.context = context;
        this.style = style;
    }

    /** The wheels, or null when there is nothing to pick. */
    protected abstract View createWheels();

    protected abstract void onSubmit();

    /**
     * This builds a new Dialog pinned to the bottom on each call. The library instead inflates its
     * view once and adds it to the activity's content view, unless dialog mode is chosen.
     */
    public void show() {
        View wheels = createWheels();
        if (wheels == null) return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(style.cancelText, style.cancelColor, 16);
        TextView title = text(style.titleText, style.titleColor, style.titleSize);
        TextView submit = text(style.submitText, style.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel over min..max (shown as values when given) and its label to row. */
    static NumberPicker wheel(LinearLayout row, int min, int max, String[] values, String label, boolean cyclic) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(cyclic);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(row.getContext());
            text.setText(label);
            row.addView(text);
        }
        return picker;
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /** The builder settings both pickers share; each setter returns the concrete builder. */
    @SuppressWarnings("unchecked")
    static class Style<B extends Style<B>> {
        String cancelText = "取消", submitText = "确定", titleText = "";
        int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleColor = 0xFF000000, titleSize = 18;
        int dividerColor = 0xFFD5D5D5, bgColor = 0xFFFFFFFF;
        boolean outSideCancelable = true, cyclic;

        public B setCancelText(String text) { cancelText = text; return (B) this; }

        public B setCancelColor(int color) { cancelColor = color; return (B) this; }

        public B setSubmitText(String text) { submitText = text; return (B) this; }

        public B setSubmitColor(int color) { submitColor = color; return (B) this; }

        public B setTitleText(String text) { titleText = text; return (B) this; }

        public B setTitleSize(int size) { titleSize = size; return (B) this; }

        public B setTitleColor(int color) { titleColor = color; return (B) this; }

        public B setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return (B) this; }

        public B setDividerColor(int color) { dividerColor = color; return (B) this; }

        public B setBgColor(int color) { bgColor = color; return (B) this; }
    }
}
