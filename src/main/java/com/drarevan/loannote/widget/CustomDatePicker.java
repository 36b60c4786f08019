/*
 * Bottom dialog with five scroll columns for year, month, day, hour and minute, held between begin
 * and end. show parses the start time, clamps it into the range and fills the columns; each column
 * pick goes through select, which updates one shared Calendar, clamps it and rebuilds every
 * column's list, so earlier columns narrow later ones. The confirm button hands the Calendar,
 * formatted, to ResultHandler.
 */
package com.drarevan.loannote.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarevan.loannote.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的年月日时分选择框，只能选 begin 到 end 之间的时间，结果格式为 yyyy-MM-dd HH:mm
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Calendar field for each column, in the same order as the pickers array built in the
     * constructor.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Calendar begin;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final DatePickerView[] pickers;
    private final View timeLayout;

    /**
     * begin、end 为 yyyy-MM-dd HH:mm（可带秒）
     */
    public CustomDatePicker(Context context, final ResultHandler handler, String begin, String end) {
        this.begin = parse(begin);
        this.end = parse(end);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_custom_date_picker);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeLayout = dialog.findViewById(R.id.layout_date_picker_time);
        pickers = new DatePickerView[]{
                dialog.findViewById(R.id.dpv_year),
                dialog.findViewById(R.id.dpv_month),
                dialog.findViewById(R.id.dpv_day),
                dialog.findViewById(R.id.dpv_hour),
                dialog.findViewById(R.id.dpv_minute)};
        for (int i = 0; i < pickers.length; i++) {
            // Copied into a final local so each listener keeps its own column's field.
            final int field = FIELDS[i];
            pickers[i].setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelected(String value) {
                    // Pickers report the shown text, so months arrive 1-based and select subtracts
                    // one.
                    select(field, Integer.parseInt(value));
                }
            });
        }
        dialog.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_date_picker_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                dialog.dismiss();
            }
        });
    }

    public void setTimeVisible(boolean visible) {
        timeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoopEnabled(boolean loop) {
        for (DatePickerView picker : pickers) {
            picker.setIsLoop(loop);
        }
    }

    /**
     * time 为 yyyy-MM-dd 或 yyyy-MM-dd HH:mm（可带秒），超出范围时取最近的一端
     */
    public void show(String time) {
        selected.setTimeInMillis(parse(time).getTimeInMillis());
        clamp();
        refresh();
        dialog.show();
    }

    private void select(int field, int value) {
        // 先把日设为 1 再改年、月，避免 1 月 31 日改成 2 月时跳到 3 月
        int day = field == Calendar.DAY_OF_MONTH ? value : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        // Caps the day at the new month's length, so day 31 becomes 30 in a 30-day month.
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A change in an earlier column can move the time outside the range, and clamp pulls it
        // back to begin or end.
        clamp();
        refresh();
    }

    private void clamp() {
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * 每一列的范围：前面各列都等于 begin（end）时，从 begin（到 end）的这一项开始（结束）
     */
    private void refresh() {
        boolean atBegin = true;
        boolean atEnd = true;
        // Example: begin at 10:30 on the 15th and a chosen time on the 20th of that same month and
        // year; year and month start at begin's values, the day list starts at 15, and since 20
        // differs from 15 the hour and minute columns open to the full 0 to 23 and 0 to 59.
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = selected.get(field);
            int min = atBegin ? begin.get(field) : selected.getActualMinimum(field);
            // getActualMaximum of DAY_OF_MONTH follows the selected month, so the day list grows
            // or shrinks with it.
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            List<String> data = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                data.add(text(field, v));
            }
            pickers[i].setData(data);
            pickers[i].setSelected(text(field, value));
            // A column with one value cannot scroll, as happens in every column when begin equals
            // end.
            pickers[i].setCanScroll(data.size() > 1);
            atBegin = atBegin && value == begin.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    private static String text(int field, int value) {
        // Calendar months run from 0, so the month is shown one higher; every value is padded to
        // two digits.
        return String.format(Locale.CHINA, "%02d", field == Calendar.MONTH ? value + 1 : value);
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Strings longer than 10 characters are read with the minute pattern, and parsing
            // stops after the minutes, so trailing seconds are ignored. On a parse failure the
            // calendar keeps the current time.
            calendar.setTime(new SimpleDateFormat(time.length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Zeroing seconds and milliseconds makes begin, end and the chosen time compare on whole
        // minutes.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
