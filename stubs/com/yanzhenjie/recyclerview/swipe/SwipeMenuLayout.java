// Part of the swipe-menu RecyclerView stand-in: one list item with its menu buttons beside it, out
// of sight until the item is swiped sideways; a tap elsewhere on an open item closes it again.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class SwipeMenuLayout extends ViewGroup {
    private final SwipeMenuRecyclerView mRecycler;
    private final RecyclerView.ViewHolder mHolder;
    private final int mLeftCount;
    private final int mTouchSlop;
    private int mLeftWidth;
    private int mRightWidth;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mDragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recycler, RecyclerView.ViewHolder holder, SwipeMenu left, SwipeMenu right) {
        super(recycler.getContext());
        mRecycler = recycler;
        mHolder = holder;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // the item's own size and margins in the list become this holder's
        if (holder.itemView.getLayoutParams() != null) {
            setLayoutParams(holder.itemView.getLayoutParams());
        }
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLeftCount = left.getMenuItems().size();
        addMenu(left);
        addMenu(right);
    }

    private void addMenu(final SwipeMenu menu) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.getImage() != 0) {
                button.setImageResource(item.getImage());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    SwipeMenuItemClickListener listener = mRecycler.getSwipeMenuItemClickListener();
                    if (listener != null) {
                        int position = mHolder.getAdapterPosition();
                        listener.onItemClick(new SwipeMenuBridge(menu.getDirection(), position), position);
                    }
                }
            });
            addView(button, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }

    /**
     * Closes at once with scrollTo and no animation; the library's item slides shut.
     */
    void close() {
        scrollTo(0, 0);
    }

    private static int buttonSpec(int size, int contentSize) {
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(contentSize, MeasureSpec.EXACTLY);
        }
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        content.measure(widthMeasureSpec, heightMeasureSpec);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        setMeasuredDimension(width, height);
        for (int i = 1; i < getChildCount(); i++) {
            View button = getChildAt(i);
            LayoutParams lp = button.getLayoutParams();
            button.measure(buttonSpec(lp.width, width), buttonSpec(lp.height, height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(0).layout(0, 0, r - l, b - t);
        mLeftWidth = 0;
        for (int i = 1; i <= mLeftCount; i++) {
            mLeftWidth += getChildAt(i).getMeasuredWidth();
        }
        int x = -mLeftWidth;
        for (int i = 1; i < getChildCount(); i++) {
            if (i == mLeftCount + 1) {
                x = r - l;
            }
            View button = getChildAt(i);
            button.layout(x, 0, x + button.getMeasuredWidth(), button.getMeasuredHeight());
            x += button.getMeasuredWidth();
        }
        mRightWidth = getChildCount() > mLeftCount + 1 ? x - (r - l) : 0;
        scrollTo(Math.max(-mLeftWidth, Math.min(getScrollX(), mRightWidth)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownScroll = getScrollX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            startDragIfMoved(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfMoved(ev);
                }
                if (mDragging) {
                    int x = mDownScroll - (int) (ev.getX() - mDownX);
                    scrollTo(Math.max(-mLeftWidth, Math.min(x, mRightWidth)), 0);
                }
                return true;
            // On release, this picks open or closed only from where the item stands (past half the
            // menu's width or not) and then jumps there. The library also weighs the fling speed
            // and slides the item.
            default:
                int x = getScrollX();
                if (!mDragging) {
                    close();
                } else if (x > mRightWidth / 2 && x > 0) {
                    scrollTo(mRightWidth, 0);
                } else if (x < -mLeftWidth / 2 && x < 0) {
                    scrollTo(-mLeftWidth, 0);
                } else {
                    close();
                }
                mDragging = false;
                return true;
        }
    }

    private void startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
