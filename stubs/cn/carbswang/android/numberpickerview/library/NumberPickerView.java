// Stand-in for cn.carbswang.android.numberpickerview NumberPickerView (not served here): a wheel
// picker over a label array. value runs from minValue to maxValue and shows
// displayedValues[value - minValue]; the checks and resets follow the library (setMaxValue and
// setDisplayedValues refuse a range longer than the labels and move the pick back to minValue;
// setValue refuses a value outside the range). A pick the user makes (smoothScrollToValue) tells
// both listeners; setValue tells none. It measures to three rows, as wide as the widest label,
// draws the picked label in the middle row, larger and darker, with its neighbours above and below
// (wrapping round where getWrapSelectorWheel() is true), all in the content typeface; a vertical
// drag moves the pick one value per row passed, through smoothScrollToValue.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private String[] mDisplayedValues = {"0"};
    private int mMinValue = 0;
    private int mMaxValue = 0;
    private int mPickedIndex = 0;
    private boolean mWrapSelectorWheel = true;
    private Typeface mContentTextTypeface;
    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling;
    private final Paint mPickedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNeighbourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private float mDragY;

    public NumberPickerView(Context context) { this(context, null); }

    public NumberPickerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPickedPaint.setTextAlign(Paint.Align.CENTER);
        mPickedPaint.setColor(0xFF212121);
        mPickedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        mNeighbourPaint.setTextAlign(Paint.Align.CENTER);
        mNeighbourPaint.setColor(Color.GRAY);
        mNeighbourPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String label : mDisplayedValues) widest = Math.max(widest, mPickedPaint.measureText(label));
        setMeasuredDimension(resolveSize((int) (widest + mRowHeight), widthMeasureSpec),
                resolveSize((int) (3 * mRowHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mMaxValue - mMinValue + 1;
        for (int row = -1; row <= 1; row++) {
            int index = mPickedIndex + row;
            if (mWrapSelectorWheel && count > 2) index = Math.floorMod(index, count);
            if (index < 0 || index >= count) continue;
            Paint paint = row == 0 ? mPickedPaint : mNeighbourPaint;
            float baseline = getHeight() / 2f + row * mRowHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(mDisplayedValues[index], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragY = event.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int rows = (int) ((mDragY - event.getY()) / mRowHeight);
            if (rows != 0) {
                mDragY -= rows * mRowHeight;
                int count = mMaxValue - mMinValue + 1;
                int index = mPickedIndex + rows;
                smoothScrollToValue(mMinValue + (mWrapSelectorWheel ? Math.floorMod(index, count) : index));
            }
        }
        return true;
    }

    public String[] getDisplayedValues() { return mDisplayedValues; }

    public void setDisplayedValues(String[] newDisplayedValues) {
        if (newDisplayedValues == null) throw new IllegalArgumentException("newDisplayedValues should not be null.");
        if (mMaxValue - mMinValue + 1 > newDisplayedValues.length) {
            throw new IllegalArgumentException("mMaxValue - mMinValue + 1 should not be greater than "
                    + "mDisplayedValues.length, now ((mMaxValue - mMinValue + 1) is " + (mMaxValue - mMinValue + 1)
                    + " newDisplayedValues.length is " + newDisplayedValues.length
                    + ", you need to set MaxValue and MinValue before setDisplayedValues(String[])");
        }
        mDisplayedValues = newDisplayedValues;
        mPickedIndex = 0;
        requestLayout();
        postInvalidate();
    }

    /** New labels with maxValue moved to their last index, in the order the range check allows. */
    public void refreshByNewDisplayedValues(String[] display) {
        int newMaxValue = display.length - 1;
        if (newMaxValue - mMinValue > mMaxValue - mMinValue) {
            setDisplayedValues(display);
            setMaxValue(newMaxValue);
        } else {
            setMaxValue(newMaxValue);
            setDisplayedValues(display);
        }
    }

    public int getMinValue() { return mMinValue; }

    public void setMinValue(int minValue) { mMinValue = minValue; }

    public int getMaxValue() { return mMaxValue; }

    public void setMaxValue(int maxValue) {
        if (maxValue - mMinValue + 1 > mDisplayedValues.length) {
            throw new IllegalArgumentException("(maxValue - mMinValue + 1) should not be greater than "
                    + "mDisplayedValues.length now  (maxValue - mMinValue + 1) is " + (maxValue - mMinValue + 1)
                    + " and mDisplayedValues.length is " + mDisplayedValues.length);
        }
        mMaxValue = maxValue;
        mPickedIndex = 0;
        postInvalidate();
    }

    public int getValue() { return mPickedIndex + mMinValue; }

    public void setValue(int value) {
        if (value < mMinValue) throw new IllegalArgumentException("should not set a value less than mMinValue, value is " + value);
        if (value > mMaxValue) throw new IllegalArgumentException("should not set a value greater than mMaxValue, value is " + value);
        mPickedIndex = value - mMinValue;
        postInvalidate();
    }

    /** The user's pick: moves to toValue (limited to the range) and tells the listeners. */
    public void smoothScrollToValue(int toValue) {
        // Unlike the library's picker, which animates the scroll, this stub sets the value at once
        // and calls both listeners before it returns.
        int oldValue = getValue();
        int newValue = Math.max(mMinValue, Math.min(mMaxValue, toValue));
        setValue(newValue);
        if (oldValue == newValue) return;
        if (mOnValueChangeListenerInScrolling != null) {
            mOnValueChangeListenerInScrolling.onValueChangeInScrolling(this, oldValue, newValue);
        }
        if (mOnValueChangeListener != null) mOnValueChangeListener.onValueChange(this, oldValue, newValue);
    }

    public boolean getWrapSelectorWheel() { return mWrapSelectorWheel; }

    public void setWrapSelectorWheel(boolean wrap) {
        mWrapSelectorWheel = wrap;
        invalidate();
    }

    public Typeface getContentTextTypeface() { return mContentTextTypeface; }

    public void setContentTextTypeface(Typeface typeface) {
        mContentTextTypeface = typeface;
        mPickedPaint.setTypeface(typeface);
        mNeighbourPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) { mOnValueChangeListener = listener; }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }
}
