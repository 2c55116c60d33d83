/*
 * Stand-in for MPAndroidChart v2.1.1 (com.github.mikephil.charting.components.Legend): the stand-in charts draw no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, PIECHART_CENTER
    }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    /**
     * Ignored here, unlike the library.
     */
    public void setPosition(LegendPosition pos) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
    }
}
