/*
 * Draws 26 letters in equal slots down the view's height and turns touches into letters.
 * onTouchEvent maps the touch's y to a slot, stores it in choose, tells the listener and asks for
 * a redraw; onDraw then highlights the chosen slot. Lifting or cancelling the touch clears the
 * choice and the grey background.
 */
package com.valtabex.qq.zbmaintenance.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z bar beside the city list: touching or sliding over a letter reports it to the
 * listener, which moves the list to that letter.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 while nothing is touched.
     */
    private int choose = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF1E88E5 : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            // Centres the baseline in its slot, since ascent is negative. With a 26px slot, ascent
            // -11 and descent 3, the baseline is 26 * i + (26 + 11 - 3) / 2 = 26 * i + 17.
            float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 520, a touch at y 130 gives 130 / 520 * 26 = 6.5, cast down to 6, the letter
        // G. A touch just above the top, y -5, gives -0.25, which casts to 0, the letter A.
        // Indexes further out of range are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Reports only a change of letter, so sliding within one slot calls the listener
                // once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0x00000000);
                // Resetting to -1 lets the next touch on the same letter report it again.
                choose = -1;
                invalidate();
                return true;
            // Returning true for every action keeps the following move and up events coming to
            // this view.
            default:
                return true;
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
