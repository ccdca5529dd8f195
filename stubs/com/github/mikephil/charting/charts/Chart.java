// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the base chart view. It keeps
// the data, description, legend, x axis, marker, renderer, touch listener, selection listener and
// the highlighted values; highlightValue looks up the entry and tells the listener. Drawing: the
// no-data text, then (in BarLineChartBase) the renderer's passes and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds chart state and draws only the no-data text; extra offsets stay in dp until
 * BarLineChartBase scales them by density, while the library converts them to pixels when they are
 * set.
 */
public class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData = null;
    protected Description mDescription;
    protected Legend mLegend;
    protected XAxis mXAxis;
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected ChartTouchListener<?> mChartTouchListener;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected Highlight[] mIndicesToHighlight;
    protected String mNoDataText = "No chart data available.";
    protected Paint mInfoPaint;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mTouchEnabled = true;
    protected float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    protected List<Runnable> mJobs;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mJobs = new ArrayList<>();
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No text size is set, so the no-data text uses Paint's default size, whereas the library
        // sets 12 dp.
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Unlike the library, this does not give the data sets a default value formatter before
     * notifyDataSetChanged.
     */
    public void setData(T data) {
        mData = data;
        if (data != null) notifyDataSetChanged();
    }

    public T getData() { return mData; }

    public void notifyDataSetChanged() {}

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        if (mChartTouchListener != null) mChartTouchListener.setLastHighlighted(null);
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        if (mChartTouchListener != null) mChartTouchListener.setLastHighlighted(high);
        if (callListener && mSelectionListener != null) {
            if (!valuesToHighlight()) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /**
     * This always returns null, so a chart that does not override it, such as PieChart, never
     * highlights on touch; the library asks the chart's highlighter for the nearest value.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) { return null; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    public void setOnTouchListener(ChartTouchListener<?> l) { mChartTouchListener = l; }

    public ChartTouchListener<?> getOnTouchListener() { return mChartTouchListener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public void setNoDataTextTypeface(Typeface tf) { mInfoPaint.setTypeface(tf); }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }

    /** Runs the job now when the chart has its size, else once it gets one. */
    public void addViewportJob(Runnable job) {
        if (mViewPortHandler.hasChartDimens()) post(job);
        else mJobs.add(job);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0 && w < 10000 && h < 10000) mViewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
        for (Runnable r : mJobs) post(r);
        mJobs.clear();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    /** Draws the marker at each highlight the renderer placed (setDraw) inside the content. */
    protected void drawMarkers(Canvas canvas) {
        // A marker is drawn whenever one is set, while the library also checks
        // isDrawMarkersEnabled and skips entries beyond the animation's x phase.
        if (mMarker == null || mData == null || !valuesToHighlight()) return;
        for (Highlight highlight : mIndicesToHighlight) {
            DataSet<?> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (set == null || e == null) continue;
            float x = highlight.getDrawX(), y = highlight.getDrawY();
            if (!mViewPortHandler.isInBounds(x, y)) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, x, y);
        }
    }
}
