// Stand-in for cn.carbswang.android.numberpickerview NumberPickerView (not served here): a wheel
// picker over a label array. value runs from minValue to maxValue and shows
// displayedValues[value - minValue]; the checks and resets follow the library (setMaxValue and
// setDisplayedValues refuse a range longer than the labels and move the pick back to minValue;
// setValue refuses a value outside the range). A pick the user makes (smoothScrollToValue) tells
// both listeners; setValue tells none. The wheel is not drawn.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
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

    public NumberPickerView(Context context) { super(context); }

    public NumberPickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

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

    public void setWrapSelectorWheel(boolean wrap) { mWrapSelectorWheel = wrap; }

    public Typeface getContentTextTypeface() { return mContentTextTypeface; }

    public void setContentTextTypeface(Typeface typeface) { mContentTextTypeface = typeface; }

    public void setOnValueChangedListener(OnValueChangeListener listener) { mOnValueChangeListener = listener; }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }
}
