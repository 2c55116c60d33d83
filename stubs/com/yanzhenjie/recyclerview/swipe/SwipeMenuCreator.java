/*
 * Stand-in for recyclerview-swipe 1.0.4 (com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator).
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
