// Stand-in for Android-PickerView 3.2.x's TimePickerView: wheels for the chosen date and time fields, kept within the set range; submit reports the date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date;

    TimePickerView(Builder builder) {
        super(builder.context, builder);
        this.builder = builder;
    }

    @Override
    protected View createWheels() {
        date = Calendar.getInstance();
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        int[] min = {builder.startYear, 1, 1, 0, 0, 0};
        int[] max = {builder.endYear, 12, 31, 23, 59, 59};
        LinearLayout row = row(context);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                sync(true);
            }
        };
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = wheel(row, min[i], max[i], null, builder.labels[i], builder.cyclic);
                wheels[i].setOnValueChangedListener(onChange);
            }
        }
        sync(false);
        return row;
    }

    /** Reads the wheels into the date (when fromWheels), keeps it within the range and shows it. */
    private void sync(boolean fromWheels) {
        if (fromWheels) {
            int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < 6; i++) {
                if (wheels[i] != null && i != 2) date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // A pick outside the range snaps back to the bound, while the month and day wheels still
        // list every value; the library narrows those wheels in the first and last year.
        if (builder.start != null && date.before(builder.start)) date.setTimeInMillis(builder.start.getTimeInMillis());
        if (builder.end != null && date.after(builder.end)) date.setTimeInMillis(builder.end.getTimeInMillis());
        if (wheels[2] != null) wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void onSubmit() {
        // Passes a null view, where the library passes the clicked submit view.
        builder.listener.onTimeSelect(date.getTime(), null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends Style<Builder> {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private int startYear = 1900, endYear = 2100;
        private Calendar start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            if (start != null) startYear = start.get(Calendar.YEAR);
            if (end != null) endYear = end.get(Calendar.YEAR);
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
