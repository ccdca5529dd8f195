// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws the bars of a BarChart,
// one rectangle per segment, coloured per segment as the library does. Value labels are left
// out here (subclasses draw their own); drawHighlighted places the marker at the top of the
// highlighted segment (or of the whole bar).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            // Data sets without entries are skipped, but visibility is never checked; the library
            // draws only sets whose isVisible() is true.
            if (set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        int colorIndex = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            // Each segment starts where the previous one ended, whatever its sign; the library
            // stacks negative segments downward from zero, apart from the positive ones.
            float bottom = 0f;
            for (float v : vals) {
                mBarRect.set(e.getX() - half, (bottom + v) * mAnimator.getPhaseY(), e.getX() + half,
                        bottom * mAnimator.getPhaseY());
                mChart.getTransformer(dataSet.getAxisDependency()).rectValueToPixel(mBarRect);
                mRenderPaint.setColor(dataSet.getColor(colorIndex++));
                c.drawRect(mBarRect, mRenderPaint);
                bottom += v;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {}

    @Override
    public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            BarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            float top = e.getY();
            if (high.getStackIndex() >= 0 && e.getYVals() != null) {
                top = 0f;
                for (int i = 0; i <= high.getStackIndex() && i < e.getYVals().length; i++) top += e.getYVals()[i];
            }
            // Only the marker position is set here; the library also paints a highlight rectangle
            // over the bar.
            MPPointF px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), top);
            high.setDraw(px.x, px.y);
        }
    }
}
