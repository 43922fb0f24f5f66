// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker: a bottom dialog with year, month and day wheels inside a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * show builds a dialog with a button bar above three equal-width wheels for year, month and day.
 * Moving the year wheel by hand refills the months allowed for that year within the range, then
 * the days. Moving the month wheel refills the days, whose last entry comes from Calendar for that
 * month. Each refill keeps the previous value clamped into the new list. The right-hand button
 * passes the year text and the zero-padded month and day texts to the listener.
 */
public class DatePicker {

    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int[] rangeStart = {2000, 1, 1};
    private int[] rangeEnd = {2050, 12, 31};
    private int[] selected;
    private OnYearMonthDayPickListener listener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * mode is ignored and all three wheels always show, while AndroidPicker also offers year-month
     * and month-day modes.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消");
        TextView ok = button("确定");
        View gap = new View(activity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = new WheelView(activity);
        monthWheel = new WheelView(activity);
        dayWheel = new WheelView(activity);
        wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        List<String> years = new ArrayList<>();
        for (int y = rangeStart[0]; y <= rangeEnd[0]; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years);
        yearWheel.setSelectedIndex(clamp(selected[0], rangeStart[0], rangeEnd[0]) - rangeStart[0]);
        fillMonths(selected[1]);
        fillDays(selected[2]);
        yearWheel.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (isUserScroll) {
                    fillMonths(value(monthWheel));
                    fillDays(value(dayWheel));
                }
            }
        });
        monthWheel.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                if (isUserScroll) {
                    fillDays(value(dayWheel));
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDatePicked(text(yearWheel), text(monthWheel), text(dayWheel));
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF1E88E5);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void fillMonths(int wanted) {
        int year = value(yearWheel);
        int from = year == rangeStart[0] ? rangeStart[1] : 1;
        int to = year == rangeEnd[0] ? rangeEnd[1] : 12;
        fill(monthWheel, from, to, wanted);
    }

    private void fillDays(int wanted) {
        int year = value(yearWheel);
        int month = value(monthWheel);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = (year == rangeStart[0] && month == rangeStart[1]) ? rangeStart[2] : 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == rangeEnd[0] && month == rangeEnd[1]) {
            to = Math.min(to, rangeEnd[2]);
        }
        fill(dayWheel, from, to, wanted);
    }

    private static void fill(WheelView wheel, int from, int to, int wanted) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        wheel.setItems(list);
        wheel.setSelectedIndex(clamp(wanted, from, to) - from);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static String text(WheelView wheel) {
        return wheel.getItems().get(wheel.getSelectedIndex());
    }

    private static int value(WheelView wheel) {
        return Integer.parseInt(text(wheel));
    }
}
