// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the base of a chart's touch
// handling: a gesture detector, the last highlight, and tap-to-highlight (a second tap on the
// same value clears it).
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class ChartTouchListener<T extends Chart<?>> extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {
    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected int mTouchMode = NONE;
    protected Highlight mLastHighlighted;
    protected GestureDetector mGestureDetector;
    protected T mChart;

    public ChartTouchListener(T chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    /**
     * Empty here; the library tells the chart's gesture listener that a gesture starts (endAction:
     * ends).
     */
    public void startAction(MotionEvent me) {}

    public void endAction(MotionEvent me) {}

    public void setLastHighlighted(Highlight high) { mLastHighlighted = high; }

    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }
}
