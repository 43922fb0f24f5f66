// Stand-in for the swipe-menu RecyclerView: a RecyclerView whose items carry the menus its creator
// makes, shown by swiping an item sideways; a click on a menu item reaches the click listener with
// the item's adapter position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mCreator;
    private SwipeMenuItemClickListener mClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be set after the adapter here; the library throws an IllegalStateException once
     * setAdapter has run.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
        resetItems();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mClickListener = listener;
    }

    SwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return mClickListener;
    }

    @Override
    protected View wrapItemView(ViewHolder holder) {
        if (mCreator == null) {
            return holder.itemView;
        }
        SwipeMenu left = new SwipeMenu(LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(RIGHT_DIRECTION);
        mCreator.onCreateMenu(left, right, holder.getItemViewType());
        if (left.getMenuItems().isEmpty() && right.getMenuItems().isEmpty()) {
            return holder.itemView;
        }
        return new SwipeMenuLayout(this, holder, left, right);
    }
}
