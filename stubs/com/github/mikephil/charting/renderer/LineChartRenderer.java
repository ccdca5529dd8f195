// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws the points of a LineChart:
// straight lines between neighbouring entries, a circle (and hole) on each entry, and each
// entry's point label (ValueFormatter.getPointLabel) above its circle.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            // Visibility is never checked here; the library draws only sets whose isVisible() is
            // true.
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int n = dataSet.getEntryCount();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            pts[i * 2] = dataSet.getEntryForIndex(i).getX();
            pts[i * 2 + 1] = dataSet.getEntryForIndex(i).getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        for (int i = 1; i < n; i++) c.drawLine(pts[i * 2 - 2], pts[i * 2 - 1], pts[i * 2], pts[i * 2 + 1], mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Circles are drawn in this method here; the library draws them in drawExtras, which is
        // empty in this stub.
        if (!dataSet.isDrawCirclesEnabled()) return;
        for (int i = 0; i < n; i++) {
            mRenderPaint.setColor(dataSet.getCircleColor(i));
            c.drawCircle(pts[i * 2], pts[i * 2 + 1], dataSet.getCircleRadius(), mRenderPaint);
            if (dataSet.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(dataSet.getCircleHoleColor());
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], dataSet.getCircleHoleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            ValueFormatter formatter = set.getValueFormatter();
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Unlike the library, this offset is not halved when circles are turned off.
            float valOffset = set.getCircleRadius() * 1.75f;
            for (Entry e : set.getEntries()) {
                MPPointF px = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBoundsX(px.x)) continue;
                drawValue(c, formatter.getPointLabel(e), px.x, px.y - valOffset, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {}

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        for (Highlight high : indices) {
            LineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            // Only the marker position is set; the library also draws the highlight lines through
            // the point.
            MPPointF px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            high.setDraw(px.x, px.y);
        }
    }
}
