/*
 * Builds a time-picking dialog in code: five NumberPicker wheels for year, month, day, hour and
 * minute, under a row with a cancel and a confirm button. The start and end strings are parsed
 * once in the constructor and bound every choice, and selected holds the current choice. Any wheel
 * change calls readPickers, which rebuilds selected from the wheel values and clamps it, and then
 * showPickers, which recomputes each wheel's range from selected. show does the same from a given
 * string before opening the dialog. Confirm reads the wheels once more, dismisses the dialog and
 * formats selected for the ResultHandler.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with year, month, day, hour and minute wheels kept between a start and an end
 * time ("yyyy-MM-dd HH:mm"). "确定" closes it and hands the chosen time, as "yyyy-MM-dd HH:mm",
 * to the ResultHandler; "取消" just closes it.
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    // Calendar months count from 0; the month wheel shows 1 to 12.
    private static final int[] OFFSETS = {0, 1, 0, 0, 0};

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private Calendar selected;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        // Until show is called, the choice is the start time; it is cloned so later changes to
        // selected never move start.
        selected = (Calendar) start.clone();

        LinearLayout wheels = new LinearLayout(context);
        // One listener serves all wheels. It reads first, so selected reflects the moved wheel,
        // then redraws, so the later wheels get ranges that fit the new earlier values.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                showPickers();
            }
        };
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setOnValueChangedListener(onChange);
            // Width 0 with weight 1 gives each wheel an equal share of the row.
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        dialog = new Dialog(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheels again, so the handler gets exactly what is shown, already
                // clamped, even if no wheel moved since show.
                readPickers();
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
            }
        });
        // Converts 16 density-independent pixels to pixels; at density 2 this is 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        confirm.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /**
     * Whether the hour and minute wheels are shown.
     */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Indexes 3 and 4 are the hour and minute wheels, matching the order of FIELDS. Hidden
        // wheels still feed their values into readPickers.
        pickers[3].setVisibility(visibility);
        pickers[4].setVisibility(visibility);
    }

    /**
     * Whether a wheel wraps round from its last value to its first.
     */
    public void setIsLoop(boolean isLoop) {
        for (NumberPicker picker : pickers) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), moved into the
     * start..end range.
     */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(time));
        selected = clamp(c);
        showPickers();
        dialog.show();
    }

    private Date parse(String time) {
        try {
            // More than ten characters picks the full pattern; a ten-character date-only string
            // parses to midnight of that day.
            return new SimpleDateFormat(time.length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // An unparsable string, including a bad start or end passed to the constructor,
            // surfaces as an unchecked exception carrying that string.
            throw new IllegalArgumentException(time, e);
        }
    }

    private Calendar clamp(Calendar c) {
        // Returns a copy of a bound, never the bound itself, so later edits to selected cannot
        // change start or end.
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    private void readPickers() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The day is set to 1 first, so getActualMaximum reports the length of the chosen month.
        // The month wheel shows 1 to 12, hence the minus 1.
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1, pickers[3].getValue(), pickers[4].getValue());
        // The day is cut to the month's length: day 31 with the month wheel on 4 becomes 30.
        c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected = clamp(c);
    }

    /**
     * Sets each wheel's range and value. A wheel is limited by the start (or end) only while the
     * wheels before it show the start (or end) values.
     */
    private void showPickers() {
        boolean onStart = true, onEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = selected.get(field);
            // A wheel takes the bound's value as its limit only while every earlier wheel equals
            // that bound. Otherwise it spans the field's full range for selected, such as 1 to the
            // month's length for the day.
            int min = onStart ? start.get(field) : selected.getActualMinimum(field);
            int max = onEnd ? end.get(field) : selected.getActualMaximum(field);
            NumberPicker picker = pickers[i];
            // The minimum is reset to 0 before the new maximum goes in, so the maximum is never
            // set against a minimum left over from an earlier range.
            picker.setMinValue(0);
            picker.setMaxValue(max + OFFSETS[i]);
            picker.setMinValue(min + OFFSETS[i]);
            picker.setValue(value + OFFSETS[i]);
            // Example: if selected's year is after the start year, onStart turns false here, and
            // the month wheel below runs from 1 instead of from the start month.
            onStart = onStart && value == start.get(field);
            onEnd = onEnd && value == end.get(field);
        }
    }
}
