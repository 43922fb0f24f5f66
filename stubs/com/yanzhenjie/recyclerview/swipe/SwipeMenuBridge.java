// Stand-in for the swipe-menu RecyclerView's SwipeMenuBridge: the menu side and the list item whose menu was clicked.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final int mDirection;
    private final int mAdapterPosition;

    SwipeMenuBridge(int direction, int adapterPosition) {
        mDirection = direction;
        mAdapterPosition = adapterPosition;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return mDirection;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
