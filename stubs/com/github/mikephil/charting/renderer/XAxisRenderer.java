// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws the x axis labels at the
// label positions of the visible range, above and/or below the content as the axis position
// says; each label's text comes from the axis formatter.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Without a rotation, each label is drawn level whatever angle the axis gives; the library
     * turns each label by getLabelRotationAngle() about its anchor.
     */
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            MPPointF p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointF p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
            min = inverted ? p2.x : p1.x;
            max = inverted ? p1.x : p2.x;
        }
        computeAxisValues(min, max);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float yoffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, mViewPortHandler.contentTop() - yoffset, new MPPointF(0.5f, 1.0f));
                break;
            case TOP_INSIDE:
                drawLabels(c, mViewPortHandler.contentTop() + yoffset, new MPPointF(0.5f, 0.0f));
                break;
            case BOTTOM:
                drawLabels(c, mViewPortHandler.contentBottom() + yoffset, new MPPointF(0.5f, 0.0f));
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, mViewPortHandler.contentBottom() - yoffset, new MPPointF(0.5f, 1.0f));
                break;
            default:
                drawLabels(c, mViewPortHandler.contentTop() - yoffset, new MPPointF(0.5f, 1.0f));
                drawLabels(c, mViewPortHandler.contentBottom() + yoffset, new MPPointF(0.5f, 0.0f));
                break;
        }
    }

    /** Draws the label of each label position that is inside the content (pos: the y line). */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) positions[i] = mXAxis.mEntries[i / 2];
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
            drawLabel(c, label, x, pos, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    /** Centred on x; an anchor y of 1 puts the text above pos, 0 below it. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float baseline = y + mAxisLabelPaint.getTextSize() * (1f - anchor.y);
        c.drawText(formattedLabel, x, baseline, mAxisLabelPaint);
    }
}
