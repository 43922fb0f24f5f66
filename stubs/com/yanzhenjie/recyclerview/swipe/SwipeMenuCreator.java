// Stand-in for the swipe-menu RecyclerView's SwipeMenuCreator: fills the left and right menus of an item.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
