// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): touch handling of charts with
// axes: a drag past the trigger distance scrolls the viewport (touch matrix), a tap highlights
// the value under the finger. Pinch zoom and fling are left out.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.utils.MPPointF;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final MPPointF mTouchStartPoint = new MPPointF();
    private final float mDragTriggerDist;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance * chart.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchMode == NONE) mGestureDetector.onTouchEvent(event);
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mSavedMatrix.set(mMatrix);
                mTouchStartPoint.x = event.getX();
                mTouchStartPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mTouchStartPoint.x;
                float dy = event.getY() - mTouchStartPoint.y;
                if (mTouchMode == DRAG) {
                    mMatrix.set(mSavedMatrix);
                    // Only x moves; the library also translates by dy.
                    mMatrix.postTranslate(dx, 0f);
                } else if (mTouchMode == NONE && Math.hypot(dx, dy) > mDragTriggerDist && mChart.isDragEnabled()) {
                    // Unlike the library, this neither resets the start point, so panning includes
                    // the distance moved before the trigger, nor checks zoom or drag offset before
                    // panning.
                    mTouchMode = DRAG;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endAction(event);
                mTouchMode = NONE;
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!mChart.isHighlightPerTapEnabled()) return false;
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), e);
        return super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {}
}
