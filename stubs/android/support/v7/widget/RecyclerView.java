// Stand-in for the support library's RecyclerView: a scrolling view group that makes a holder for
// every item of its adapter (by view type), binds it, and lays the items out in its layout manager's
// orientation; a notify of the adapter binds the items again.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder is made and bound for every adapter item, and all of them are measured and stacked
 * along one axis with decoration offsets around each. Scrolling moves the view's own scroll
 * position between zero and the content length minus the viewport. A notify rebinds at once,
 * reusing the holder at a position when its view type still matches and it is recyclable.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final State mState = new State();
    private final Runnable mRebind = this::bindItems;
    private boolean mBinding;
    private int mContentLength;
    private int mPendingPosition = -1;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastPos;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        resetItems();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    /** Scrolls the least that makes the item at the position wholly visible. */
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    /** Drops every holder, so each item gets a new one from the adapter. */
    protected void resetItems() {
        removeAllViews();
        mHolders.clear();
        scrollTo(0, 0);
        bindItems();
    }

    /** Item view that this list holds for a holder; a subclass may wrap it. */
    protected View wrapItemView(ViewHolder holder) {
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    void bindItems() {
        // The library throws IllegalStateException when notified while it computes a layout; here
        // such a nested call is only deferred.
        if (mBinding) {
            // a notify from inside a bind runs once this pass is over
            removeCallbacks(mRebind);
            post(mRebind);
            return;
        }
        mBinding = true;
        try {
            // The library creates and binds only the items on screen, during layout. This pass
            // does every item immediately, so a long list keeps one view per item.
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
                if (holder == null || !holder.mRecyclable || holder.mItemViewType != type) {
                    if (holder != null) {
                        removeView(holder.mChild);
                    }
                    holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                    holder.mChild = wrapItemView(holder);
                    if (i < mHolders.size()) {
                        mHolders.set(i, holder);
                    } else {
                        mHolders.add(holder);
                    }
                    addView(holder.mChild, i);
                }
                holder.mPosition = i;
                mAdapter.onBindViewHolder(holder, i);
            }
            while (mHolders.size() > count) {
                removeView(mHolders.remove(mHolders.size() - 1).mChild);
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        // Without a LinearLayoutManager, including when none is set, items are still stacked in a
        // column. The library skips layout when no layout manager is set.
        return !(mLayout instanceof LinearLayoutManager) || ((LinearLayoutManager) mLayout).getOrientation() == VERTICAL;
    }

    private boolean canScrollAlong() {
        return mLayout != null && (isVertical() ? mLayout.canScrollVertically() : mLayout.canScrollHorizontally());
    }

    /** Child spec as the list's own measuring gives it: along a scrolling axis an item is not bounded. */
    private static int childSpec(int parentSpec, int padding, int childDimension, boolean scrolling) {
        if (!scrolling || childDimension >= 0) {
            return getChildMeasureSpec(parentSpec, padding, childDimension);
        }
        int mode = MeasureSpec.getMode(parentSpec);
        if (childDimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - padding), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        boolean scrolling = canScrollAlong();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int along = 0;
        int across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mDecorations) {
                Rect r = new Rect();
                decor.getItemOffsets(r, child, this, mState);
                insets.left += r.left;
                insets.top += r.top;
                insets.right += r.right;
                insets.bottom += r.bottom;
            }
            int usedW = padW + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int usedH = padH + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            child.measure(childSpec(widthSpec, usedW, lp.width, scrolling && !vertical),
                    childSpec(heightSpec, usedH, lp.height, scrolling && vertical));
            if (vertical) {
                along += child.getMeasuredHeight() + usedH - padH;
                across = Math.max(across, child.getMeasuredWidth() + usedW - padW);
            } else {
                along += child.getMeasuredWidth() + usedW - padW;
                across = Math.max(across, child.getMeasuredHeight() + usedH - padH);
            }
        }
        mContentLength = along;
        int w = vertical ? across : along;
        int h = vertical ? along : across;
        setMeasuredDimension(resolveSize(w + padW, widthSpec), resolveSize(h + padH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.mDecorInsets;
            if (vertical) {
                int left = getPaddingLeft() + lp.leftMargin + in.left;
                int top = pos + lp.topMargin + in.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                pos = child.getBottom() + lp.bottomMargin + in.bottom;
            } else {
                int left = pos + lp.leftMargin + in.left;
                int top = getPaddingTop() + lp.topMargin + in.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                pos = child.getRight() + lp.rightMargin + in.right;
            }
        }
        if (mPendingPosition >= 0 && mPendingPosition < mHolders.size()) {
            View child = mHolders.get(mPendingPosition).mChild;
            int start = vertical ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft();
            int end = vertical ? child.getBottom() - getHeight() + getPaddingBottom()
                    : child.getRight() - getWidth() + getPaddingRight();
            int offset = vertical ? getScrollY() : getScrollX();
            scrollAlong(start < offset ? start - offset : end > offset ? end - offset : 0);
        }
        mPendingPosition = -1;
        scrollAlong(0);
    }

    private int maxScroll() {
        int viewport = isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, mContentLength - viewport);
    }

    /** Scrolls by delta pixels along the list, kept between its start and its end. */
    private void scrollAlong(int delta) {
        if (isVertical()) {
            scrollTo(0, Math.max(0, Math.min(getScrollY() + delta, maxScroll())));
        } else {
            scrollTo(Math.max(0, Math.min(getScrollX() + delta, maxScroll())), 0);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? mContentLength + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : mContentLength + getPaddingLeft() + getPaddingRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float pos = isVertical() ? ev.getY() : ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mLastPos = pos;
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            startDragIfMoved(ev, pos);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pos = isVertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastPos = pos;
                return canScrollAlong() && maxScroll() > 0;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfMoved(ev, pos);
                }
                if (mDragging) {
                    scrollAlong((int) (mLastPos - pos));
                    mLastPos = pos;
                }
                return true;
            default:
                // Release ends the drag with no fling, whereas the library keeps scrolling by the
                // release velocity.
                mDragging = false;
                return true;
        }
    }

    private void startDragIfMoved(MotionEvent ev, float pos) {
        float along = isVertical() ? ev.getY() - mDownY : ev.getX() - mDownX;
        float across = isVertical() ? ev.getX() - mDownX : ev.getY() - mDownY;
        // The library starts a drag on any move past the slop along a scrollable axis. Here the
        // move must also outweigh the cross-axis move, and the content must be longer than the
        // viewport.
        if (canScrollAlong() && maxScroll() > 0 && Math.abs(along) > mTouchSlop && Math.abs(along) > Math.abs(across)) {
            int offset = isVertical() ? getScrollY() : getScrollX();
            // a drag towards an end the list is already at is left to the parents
            if ((along < 0 && offset < maxScroll()) || (along > 0 && offset > 0)) {
                mDragging = true;
                mLastPos = pos;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Decorations draw only beneath the items. This stub has no onDrawOver pass, which the
        // library runs after the children.
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** What the list passes to its decorations about its present state. */
    public static class State {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.bindItems();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mItemViewType;
        boolean mRecyclable = true;
        View mChild;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /** A holder that may not be recycled is not bound again: the next bind pass makes a new one. */
        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }
    }

    public abstract static class LayoutManager {
        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
