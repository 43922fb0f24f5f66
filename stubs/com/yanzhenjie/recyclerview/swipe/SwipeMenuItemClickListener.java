// Stand-in for the swipe-menu RecyclerView's SwipeMenuItemClickListener: told of a click on a menu item.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
