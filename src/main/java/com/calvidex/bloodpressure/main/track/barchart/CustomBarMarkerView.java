/*
 * Draws a chart marker above a highlighted stacked bar, showing a range only when the bar has
 * exactly two nonzero stack values and the highlight is not on the first stack segment.
 * refreshContent decides visibility and text, and draw skips the drawing work when the marker is
 * hidden. getOffset positions the view centred over the point and lifted above it.
 */
package com.calvidex.bloodpressure.main.track.barchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.calvidex.bloodpressure.R;

import data.bloodpressure.BaseRanges;

@SuppressLint("ViewConstructor")
public class CustomBarMarkerView extends MarkerView {

  public final TextView contentView;

  public CustomBarMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);

    // Assumes the inflated layout contains a view with id contentTextView; otherwise this field is
    // null and refreshContent will fail when it sets text.
    contentView = findViewById(R.id.contentTextView);
  }

  @Override
  public void draw(Canvas canvas, float posX, float posY) {
    // Hidden markers are skipped entirely, so refreshContent's GONE state suppresses drawing.
    if (getVisibility() == View.GONE) {
      return;
    }

    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
    // Saves the canvas so the translation below is undone by restoreToCount and does not shift
    // later chart drawing.
    int saveId = canvas.save();
    // translate to the correct position and draw
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }

  @Override
  public MPPointF getOffset() {
    // Centres horizontally and lifts the marker one and a half view heights above the point.
    // Example: width 200 and height 80 give an offset of (-100, -120).
    return new MPPointF(-(getWidth() / 2), -getHeight() * 1.5f);
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // Highlighting the first stack segment shows no marker.
    if (highlight.getStackIndex() == 0) {
      setVisibility(View.GONE);
    } else {
      if (e instanceof BarEntry) {
        float[] values = ((BarEntry) e).getYVals();
        if (values == null || values.length != 2) {
          setVisibility(View.GONE);
          return;
        } else {
          if (values[0] == 0) {
            setVisibility(View.GONE);
            return;
          } else if (values[1] == 0) {
            setVisibility(View.GONE);
            return;
          } else {
            // The range runs from values[0] to the stacked total, truncated to int. Example:
            // [80.0, 40.6] gives formatRange(120, 80).
            contentView.setText(BaseRanges.INSTANCE.formatRange((int)(values[1] + values[0]), (int)values[0]));
            setVisibility(View.VISIBLE);
          }
        }
      }
      super.refreshContent(e, highlight);
    }
  }
}
