/*
 * Single-method callback that receives a SwipeMenu through create.
 */
package com.lorlania.starmate.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
