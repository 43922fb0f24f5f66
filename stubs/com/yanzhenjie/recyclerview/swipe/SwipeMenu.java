// Stand-in for the swipe-menu RecyclerView's SwipeMenu: the items of one side's menu of a list item.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final int mDirection;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu(int direction) {
        mDirection = direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    int getDirection() {
        return mDirection;
    }
}
