// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the points of a line chart
// with their line and circle style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public List<Integer> getCircleColors() { return mCircleColors; }
    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * Kept as given; the library rejects radii under 1 and converts others from dp.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Kept as given; the library clamps to 0–10 and converts from dp.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }
}
