/*
 * Stand-in for ViewPagerIndicator 1.1.x (com.shizhefei.view.indicator.slidebar.ScrollBar), which no
 * registry serves: what is drawn under the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    /** Draws the bar under the tab spanning left..right of an indicator of the given height. */
    void draw(Canvas canvas, int left, int right, int indicatorHeight);
}
