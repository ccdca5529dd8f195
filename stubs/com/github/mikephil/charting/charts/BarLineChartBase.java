// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a chart with x and y axes. It
// sets the axis ranges from the data (or the ranges set by hand), maps values to pixels through
// one Transformer per y axis, scrolls with moveViewTo, finds the value under a touch point (with
// the stack segment of a stacked bar), and draws: data, highlights, x labels, values, marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Unlike the library, this stub draws only the data, highlights, x labels, values and marker, with
 * no y-axis labels, grid lines, limit lines, legend or description.
 */
public class BarLineChartBase<T extends BarLineScatterCandleBubbleData<?>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDrawGridBackground;
    protected Paint mGridBackgroundPaint;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mDragEnabled;
    protected boolean mHighlightPerDragEnabled;
    protected float mMinOffset;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(0xFFF0F0F0);
        mDoubleTapToZoomEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDragEnabled = true;
        mHighlightPerDragEnabled = true;
        mMinOffset = 15f;
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the min and max of every data set, whereas the library gives each axis
        // only the bounds of the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Content area: each side gets its extra offset, at least minOffset (dp); then the matrices. */
    protected void calculateOffsets() {
        float density = getResources().getDisplayMetrics().density;
        float min = mMinOffset * density;
        // Only the extra offsets and the minimum offset shape the content area, while the library
        // also reserves room for the y-axis labels, x-axis labels and legend.
        mViewPortHandler.restrainViewPort(Math.max(min, mExtraLeftOffset * density),
                Math.max(min, mExtraTopOffset * density), Math.max(min, mExtraRightOffset * density),
                Math.max(min, mExtraBottomOffset * density));
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixOffset();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clipRestoreCount);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mRenderer != null) mRenderer.drawValues(canvas);
        drawMarkers(canvas);
    }

    /** Scrolls so that xValue is at the left edge (as far as the content reaches). */
    public void moveViewTo(float xValue, float yValue, AxisDependency axis) {
        float yInView = getAxis(axis).mAxisRange / mViewPortHandler.getScaleY();
        final float[] pts = {xValue, yValue + yInView / 2f};
        final Transformer trans = getTransformer(axis);
        addViewportJob(() -> {
            float[] p = pts.clone();
            trans.pointValuesToPixel(p);
            mViewPortHandler.centerViewPort(p, BarLineChartBase.this);
        });
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointF value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue(value.x, value.y);
            MPPointF px = trans.getPixelForValues(e.getX(), e.getY());
            // Each set's nearest entry wins by plain pixel distance with no upper limit, so a
            // touch far from every point still selects one; the library first narrows to the
            // closest x value and drops candidates beyond its maximum highlight distance.
            double distance = Math.hypot(x - px.x, y - px.y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), px.x, px.y, i, stackIndex(e, value.y),
                        set.getAxisDependency());
            }
        }
        return best;
    }

    /** The stack segment holding y: below the stack gives 0, above it the top segment. */
    private static int stackIndex(Entry e, float y) {
        if (!(e instanceof BarEntry) || ((BarEntry) e).getYVals() == null) return -1;
        float[] vals = ((BarEntry) e).getYVals();
        float top = 0f;
        for (int i = 0; i < vals.length; i++) {
            top += vals[i];
            if (y <= top) return i;
        }
        return vals.length - 1;
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(AxisDependency axis) { return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isDragEnabled() { return mDragEnabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
}
