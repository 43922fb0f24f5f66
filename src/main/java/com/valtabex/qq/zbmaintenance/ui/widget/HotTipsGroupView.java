/*
 * Lays out tag chips like words in a paragraph. initViews appends one styled TextView per string,
 * onMeasure works out how many rows the tags need at the available width, and onLayout places them
 * by the same wrapping rule, so the measured height matches the layout. One spacing value
 * separates tags within a row and rows from each other. Children that are GONE are skipped in both
 * passes.
 */
package com.valtabex.qq.zbmaintenance.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags laid out in rows that wrap at the view's width; a tap on a tag reports its position.
 */
public class HotTipsGroupView extends ViewGroup {
    private static final int TAG_COLOR = 0xFFFF8A00;
    /**
     * The gap between tags and between rows, 8dp converted to pixels.
     */
    private final int spacing;

    public HotTipsGroupView(Context context) {
        this(context, null);
    }

    public HotTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Appends to any existing children. Each tag's click reports its index in this call's list,
     * not its child index.
     */
    public void initViews(List<String> tags, final OnItemClick onItemClick) {
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(TAG_COLOR);
            tag.setPadding(dp(8), dp(3), dp(8), dp(3));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFFFFFF);
            background.setStroke(dp(1), TAG_COLOR);
            background.setCornerRadius(dp(10));
            tag.setBackground(background);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onClick(position, v);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. At density 1.5, 1dp is 1.5 + 0.5 = 2.0, so 2 pixels, and
        // 3dp is 4.5 + 0.5 = 5.0, so 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag wraps only when its row already holds one, so a tag wider than the row still
            // gets a row to itself. lineWidth carries a trailing spacing, which makes this test
            // match onLayout's x + w. With maxWidth 100, spacing 8 and widths 40, 40 and 30, the
            // row reaches 96, and 96 + 30 > 100 moves the third tag down.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Subtracts the trailing spacing, so the widest row counts only tags and the gaps
            // between them.
            widest = Math.max(widest, lineWidth - spacing);
        }
        // The loop adds a row's height only when the next row starts, so the last row is added
        // here. With no visible children, the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept. Otherwise the view asks for its widest row, which resolveSize
        // clips to an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in the view's own coordinates, matching the maxWidth used in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same rule as onMeasure: the first tag on a row is never moved to the
            // next one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClick {
        void onClick(int position, View view);
    }
}
