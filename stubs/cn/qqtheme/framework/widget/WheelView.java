// Stand-in for AndroidPicker's cn.qqtheme.framework.widget.WheelView: a vertical text wheel that reports the item chosen.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private int textColor = Color.BLACK;
    private int selectedIndex;
    private float scrollY;
    private float downY;
    private float downScrollY;
    private boolean dragged;
    private boolean showDivider = true;
    private OnWheelListener onWheelListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        int old = selectedIndex;
        selectedIndex = 0;
        scrollY = 0;
        requestLayout();
        invalidate();
        if (!items.isEmpty()) {
            onItemSelected(old, false);
        }
    }

    public List<String> getItems() {
        return items;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    /** Sets the listener and reports the item the wheel shows now, as the confirm buttons read it without a scroll. */
    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(false, selectedIndex, items.get(selectedIndex));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        scrollY = index * itemHeight;
        invalidate();
        onItemSelected(old, false);
    }

    /** Called whenever the selection is set; reports it to the listener. */
    protected void onItemSelected(int oldIndex, boolean isUserScroll) {
        if (onWheelListener != null && !items.isEmpty()) {
            onWheelListener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * VISIBLE_ITEMS;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? itemHeight * 3 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - scrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(center ? textColor : 0xFF999999);
            canvas.drawText(items.get(i), cx, y + baseline, textPaint);
        }
        if (showDivider) {
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downScrollY = scrollY;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    scrollY = Math.max(0, Math.min((items.size() - 1) * itemHeight, downScrollY - dy));
                    invalidate();
                }
                return true;
            // This stub has no fling: lifting the finger snaps straight to the nearest row and
            // stops, unlike AndroidPicker's wheel, which keeps scrolling after a fast swipe before
            // it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index;
                if (dragged) {
                    index = Math.round(scrollY / itemHeight);
                } else {
                    // a tap picks the row under the finger
                    index = Math.round((scrollY + event.getY() - getHeight() / 2f) / itemHeight);
                }
                index = Math.max(0, Math.min(items.size() - 1, index));
                int old = selectedIndex;
                selectedIndex = index;
                scrollY = index * itemHeight;
                invalidate();
                onItemSelected(old, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
