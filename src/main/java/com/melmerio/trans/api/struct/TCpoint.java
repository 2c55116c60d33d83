package com.melmerio.trans.api.struct;

/**
 * A touch point on the screen.
 */
public class TCpoint {
    /**
     * Set from the last point read by SystemApiBY.GetTouchPoint.
     */
    public int x; //横坐标
    public int y; //纵坐标

    public TCpoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
