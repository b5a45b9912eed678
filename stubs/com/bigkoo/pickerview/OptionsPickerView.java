// Stand-in for Android-PickerView 3.2.x's OptionsPickerView: a one-column wheel over the given options; submit reports the picked index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final Builder builder;
    private List<T> options;
    private NumberPicker wheel;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder);
        this.builder = builder;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    @Override
    protected View createWheels() {
        if (options == null || options.isEmpty()) return null;
        String[] values = new String[options.size()];
        // Uses String.valueOf, so getPickerViewText, which the library's wheel shows for options
        // that provide it, is never called here.
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(options.get(i));
        LinearLayout row = row(context);
        wheel = wheel(row, 0, values.length - 1, values, builder.label, builder.cyclic);
        wheel.setValue(Math.min(builder.selectOption, values.length - 1));
        return row;
    }

    @Override
    protected void onSubmit() {
        // Reports 0 for the second and third columns and a null view, where the library passes the
        // picked index of every column and the clicked view.
        builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder extends Style<Builder> {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String label;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only the first column is shown, so only the first label is used. */
        public Builder setLabels(String label1, String label2, String label3) {
            label = label1;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            selectOption = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
