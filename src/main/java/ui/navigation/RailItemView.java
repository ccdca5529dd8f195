/*
 * A Material navigation bar item view that uses the navigation rail item layout and icon margin.
 * When the parent leaves its height unconstrained, it also enlarges its measured height.
 */
package ui.navigation;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarItemView;

// Navigation Rail 中单个 item 的视图
@SuppressLint("RestrictedApi")
public final class RailItemView extends NavigationBarItemView {

    public RailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return com.google.android.material.R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return com.google.android.material.R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For an UNSPECIFIED height spec, the item takes at least the spec's size. For example, a
        // measured height of 56 with a spec size of 80 gives 80, while a measured 96 stays 96.
        // Width and its state are kept as measured.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            int height = Math.max(getMeasuredHeight(), specHeight);
            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }
}
