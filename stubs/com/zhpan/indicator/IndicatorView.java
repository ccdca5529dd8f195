// Stand-in for com.zhpan.indicator IndicatorView (not served here): a page indicator for a
// ViewPager2. It keeps its style settings and follows the pager's current page; it draws nothing.
// (The app's minified calls map to: i = setSliderColor, k = setSliderWidth, j = setSliderHeight,
// h = setSlideMode, f = setIndicatorStyle.)
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private int mNormalColor;
    private int mCheckedColor;
    private float mSliderWidth;
    private float mSliderHeight;
    private int mSlideMode;
    private int mIndicatorStyle;
    private int mCurrentPosition;

    public IndicatorView(Context context) { super(context); }

    public IndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float width) {
        mSliderWidth = width;
        return this;
    }

    public IndicatorView setSliderHeight(float height) {
        mSliderHeight = height;
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        mSlideMode = slideMode;
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        return this;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        mCurrentPosition = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                invalidate();
            }
        });
    }
}
