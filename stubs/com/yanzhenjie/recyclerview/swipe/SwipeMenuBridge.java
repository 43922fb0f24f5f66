// Stand-in for the swipe-menu RecyclerView's SwipeMenuBridge: which menu item of which list item was clicked.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final int mDirection;
    private final int mPosition;
    private final int mAdapterPosition;
    private final SwipeMenuLayout mLayout;

    SwipeMenuBridge(int direction, int position, int adapterPosition, SwipeMenuLayout layout) {
        mDirection = direction;
        mPosition = position;
        mAdapterPosition = adapterPosition;
        mLayout = layout;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return mDirection;
    }

    /** Index of the clicked item in its menu. */
    public int getPosition() {
        return mPosition;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        mLayout.close();
    }
}
