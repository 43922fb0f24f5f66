// Stand-in for SmartRefreshLayout 1.x: a frame around a list that starts a refresh when the list at
// its top is pulled down (or on autoRefresh) and a load-more when the list at its end is pulled up
// (or on autoLoadmore); each shows a status strip until finishRefresh / finishLoadmore ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * mDensity);
        setWillNotDraw(false);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** Starts a refresh once the layout is on screen, so a listener set right after still gets it. */
    @Override
    public boolean autoRefresh() {
        post(this::startRefresh);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        post(this::startLoadmore);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        invalidate();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        invalidate();
        return this;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        invalidate();
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (mRefreshing || mLoading || mLoadmoreListener == null) {
            return;
        }
        mLoading = true;
        invalidate();
        mLoadmoreListener.onLoadmore(this);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** +1 for a pull down at the list's top, -1 for a pull up at its end, 0 otherwise. */
    private int pullOf(float dy) {
        View content = content();
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPull = pullOf(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullOf(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // a pull of at least 60dp starts the refresh or load-more
                float dy = ev.getY() - mDownY;
                if (mPull > 0 && dy >= 60 * mDensity) {
                    startRefresh();
                } else if (mPull < 0 && -dy >= 60 * mDensity) {
                    startLoadmore();
                }
                mPull = 0;
                return true;
            default:
                mPull = 0;
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRefreshing || mLoading) {
            float strip = 40 * mDensity;
            float top = mRefreshing ? 0 : getHeight() - strip;
            mPaint.setColor(Color.rgb(238, 238, 238));
            canvas.drawRect(0, top, getWidth(), top + strip, mPaint);
            mPaint.setColor(Color.rgb(102, 102, 102));
            canvas.drawText(mRefreshing ? "正在刷新..." : "正在加载...", getWidth() / 2f, top + strip / 2 + 5 * mDensity, mPaint);
        }
    }
}
