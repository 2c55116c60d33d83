/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.components.XAxis): where the x labels go and how many are skipped.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mLabelsToSkip = -1;
    private boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Labels left out between two drawn ones; -1 lets the chart decide from the width. */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
