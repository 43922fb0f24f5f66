// Stand-in for com.zyyoona7.wheel.WheelView: a typed text wheel (drawn by the AndroidPicker stand-in) with its change listener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends cn.qqtheme.framework.widget.WheelView {

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowDivider(false);
    }

    public void setData(List<T> data) {
        List<String> texts = new ArrayList<>();
        if (data != null) {
            for (T item : data) {
                texts.add(String.valueOf(item));
            }
        }
        setItems(texts);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    /**
     * This stub never calls onWheelScroll or onWheelScrollStateChanged, which the library's wheel
     * calls while it scrolls and settles.
     */
    @Override
    protected void onItemSelected(int oldIndex, boolean isUserScroll) {
        super.onItemSelected(oldIndex, isUserScroll);
        // only a user's choice is reported; the screen falls back to the first item otherwise
        if (onWheelChangedListener != null && isUserScroll) {
            if (oldIndex != getSelectedIndex()) {
                onWheelChangedListener.onWheelItemChanged(oldIndex, getSelectedIndex());
            }
            onWheelChangedListener.onWheelSelected(getSelectedIndex());
        }
    }
}
