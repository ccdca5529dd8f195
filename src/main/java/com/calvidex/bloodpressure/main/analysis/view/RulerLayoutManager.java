/*
 * Lays out RecyclerView items in a single row or column with one item centered, and reports the
 * item that sits at the center as the selected one. onLayoutChildren clamps anchorPosition and
 * calls layoutFromAnchor, which centers that item and fills outward with fillLeft/fillRight or
 * fillUp/fillDown. Scrolling goes through scrollHorizontallyBy or scrollVerticallyBy. These stop
 * the end items at the center and recycle children that leave the window. They add new children
 * through fillHorizontal or fillVertical before shifting the rest. A LinearSnapHelper and the
 * inner SelectionScrollListener find the centered view, pass its position to ItemSelectedListener
 * and store it in pendingPosition, which the next layout uses as its anchor. firstVisiblePosition,
 * lastVisiblePosition and the rectangles in ItemRectCache are shared state that the fill steps
 * keep updating.
 */
package com.calvidex.bloodpressure.main.analysis.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

//当RecyclerView中间的Item移动到RecyclerView的中心时，回调
public class RulerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * 0 selects horizontal layout and scrolling, 1 vertical; getOrientationHelper treats any value
     * other than 0 as vertical, while canScrollVertically accepts only 1.
     */
    public int orientation;
    /**
     * Receives the centered item's position from SelectionScrollListener; while null, no callback
     * is made.
     */
    public ItemSelectedListener listener;
    /**
     * Attached in attachRecyclerViewAtPosition; the scroll listener asks it which child is nearest
     * the center.
     */
    public LinearSnapHelper snapHelper = new LinearSnapHelper();//可以用来在scroll模式下，在RecyclerView的中心显示view
    /**
     * Added to the RecyclerView in attachRecyclerViewAtPosition, and also called directly from
     * layoutFromAnchor with a zero offset after each layout.
     */
    public SelectionScrollListener scrollListener = new SelectionScrollListener();
    /**
     * When true, the listener neither arms selectionPending nor repeats the callback when
     * scrolling stops; the first callback for a newly centered position is still made.
     */
    public boolean callbackSuppressed = false;

    /**
     * Set only by attachRecyclerViewAtPosition; layoutFromAnchor passes it to the scroll listener,
     * which calls getLayoutManager on it, so the manager is meant to be attached through that
     * method rather than with setLayoutManager alone.
     */
    public RecyclerView recyclerView;

    /**
     * 在屏幕内可见的第一个item的角标
     */
    public int firstVisiblePosition = 0;
    /**
     * 在屏幕内可见的最后一个item的角标
     */
    public int lastVisiblePosition = 0;
    /**
     * The anchor position from which the layout starts. It is clamped to the
     * item range in onLayoutChildren()
     */
    public int anchorPosition = 0;

    /**
     * The Child position which pending to selection
     */
    public int pendingPosition = -1;

    /**
     * Count of the items laid out before the anchor on the first layout
     */
    public int headSpace = 0;
    /**
     * Count of the items laid out after the anchor on the first layout
     */
    public int tailSpace = 0;

    /**
     * Created lazily by getOrientationHelper, one per axis, and reused on later calls.
     */
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;
    /**
     * Created lazily by getItemRects; resetState clears its rectangles but keeps the object.
     */
    public ItemRectCache itemRects;


    /**
     * Takes 0 for a horizontal ruler or 1 for a vertical one; the value decides which fill and
     * scroll paths run.
     */
    public RulerLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Keyed by adapter position, it holds the rectangle each fill step last computed for that
     * position, plus the scroll amount last consumed by scrollHorizontallyBy or
     * scrollVerticallyBy.
     */
    public class ItemRectCache{
        public SparseArray<Rect> rects = new SparseArray<>();
        public int scrollOffset;
    }

    /**
     * Returns the helper for the current axis; its start and end after padding give the bounds
     * that the fill and scroll methods measure children against.
     */
    public OrientationHelper getOrientationHelper() {
        if (orientation == 0) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(this);
            }

            return horizontalHelper;
        } else {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(this);
            }

            return verticalHelper;
        }
    }

    public ItemRectCache getItemRects() {
        if (itemRects == null) {
            itemRects = new ItemRectCache();
        }

        return itemRects;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1;
    }

    /**
     * Rejecting other params types makes RecyclerView convert them through generateLayoutParams
     * into this class's LayoutParams.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof RulerLayoutManager.LayoutParams;
    }

    /**
     * Returns the distance actually consumed, which at the ends can be less than dx so that the
     * first or last item stops with its center on the horizontal center.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state){
        if((getChildCount() == 0) || (dx == 0)){
            return 0;
        }

        // delta has the opposite sign to the consumed scroll because offsetChildrenHorizontal
        // moves children by it: a positive dx moves them left.
        int delta = -dx;

        // Midpoint of the padded area; for example, start 20 and end 1020 give 500 + 20 = 520.
        final int horizontalCenter = (getOrientationHelper().getEndAfterPadding() - getOrientationHelper().getStartAfterPadding()) / 2
                + getOrientationHelper().getStartAfterPadding();

        // Scrolling toward later items needs clamping only once the last adapter item is the last
        // child. Example: dx 50 with that child's center 30 px right of center gives deltaToCenter
        // 30, delta -30, and 30 is returned; if its center is already at or left of center, delta
        // becomes 0 and scrolling stops.
        if(dx > 0){//向右
            if(getPosition(getChildAt(getChildCount() - 1)) == state.getItemCount() - 1){
                View child = getChildAt(getChildCount() - 1);
                int deltaToCenter = (child.getRight() - child.getLeft()) / 2 + child.getLeft() - horizontalCenter;
                delta = -Math.max(0, Math.min(dx, deltaToCenter));
            }
        }else{//向左
            // Toward earlier items the clamp applies once position 0 is the first visible item.
            // Example: dx -50 with item 0's center 20 px left of center gives deltaToCenter -20,
            // delta 20, and -20 is returned.
            if(firstVisiblePosition == 0){
                View child = getChildAt(0);
                int deltaToCenter = (child.getRight() - child.getLeft()) / 2 + child.getLeft() - horizontalCenter;
                delta = -Math.min(0, Math.max(dx, deltaToCenter));
            }
        }

        // Records the consumed amount; fillLayout then recycles and adds children for it before
        // the shift, so new children are placed past the edge and slide into view with the offset.
        getItemRects().scrollOffset = -delta;
        fillLayout(recycler, state, -delta);
        offsetChildrenHorizontal(delta);
        return -delta;
    }

    /**
     * Same clamping as the horizontal version on the vertical axis, measured with decorated bounds
     * instead of raw view edges.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if ((this.getChildCount() == 0) || (dy == 0)) {
            return 0;
        }

        int delta = -dy;

        final int verticalCenter = (getOrientationHelper().getEndAfterPadding() - getOrientationHelper().getStartAfterPadding()) / 2
                + getOrientationHelper().getStartAfterPadding();
        if (dy > 0) {
            if (getPosition(getChildAt(getChildCount() - 1)) == getItemCount() - 1) {
                View child = getChildAt(getChildCount() - 1);

                // Example: decorated top 900, height 100 and verticalCenter 800 give deltaToCenter
                // 150, so a dy of 200 is cut to 150.
                int deltaToCenter = (getDecoratedBottom(child) - getDecoratedTop(child)) / 2 + getDecoratedTop(child) - verticalCenter;
                delta = -Math.max(0, Math.min(dy, deltaToCenter));
            }
        } else {
            if (firstVisiblePosition == 0) {
                View child = getChildAt(0);
                int deltaToCenter = (getDecoratedBottom(child) - getDecoratedTop(child)) / 2
                        + getDecoratedTop(child) - verticalCenter;
                delta = -Math.min(0, Math.max(dy, deltaToCenter));
            }

        }
        getItemRects().scrollOffset = -delta;
        fillLayout(recycler, state, -delta);
        offsetChildrenVertical(delta);
        return -delta;
    }

    /**
     * Fills the cross axis: MATCH_PARENT width for vertical (1), MATCH_PARENT height otherwise,
     * with WRAP_CONTENT along the scrolling axis.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (orientation == 1){
            return new RulerLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            return new RulerLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new RulerLayoutManager.LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Keeps margins when the source carries them by using the MarginLayoutParams constructor.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new RulerLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new RulerLayoutManager.LayoutParams(lp);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // CenterSmoothScroller makes the target come to rest at the center of the list.
        RulerLayoutManager.CenterSmoothScroller centerSmoothScroller = new RulerLayoutManager.CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }


    /**
     * Returning true asks RecyclerView to run a pre-layout pass before change animations;
     * onLayoutChildren handles that pass like any other.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    /**
     * 返回滚动到目标位置的方向向量
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Direction is 1 toward positions at or after firstVisiblePosition, else -1; the vector
        // points along the scrolling axis only, and LinearSmoothScroller follows it until the
        // target is laid out.
        int direction = getDirectionForPosition(targetPosition);
        PointF outVector = new PointF();
        if (direction == 0) {
            return null;
        }

        if (orientation == 0) {
            outVector.x = direction;
            outVector.y = 0;
        } else {
            outVector.x = 0;
            outVector.y = direction;
        }
        return outVector;
    }

    public void attachRecyclerView(RecyclerView view) {
        // Attaches without an explicit anchor; -1 is raised to 0, so layout starts centered on the
        // first item.
        attachRecyclerViewAtPosition(view, -1);
    }

    /**
     * Attach the LayoutManager to specific RecycleView
     *
     * @param recyclerView specific RecyclerView
     * @param positionAnchor anchor position
     */
    public void attachRecyclerViewAtPosition(RecyclerView recyclerView, int positionAnchor) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attachRecyclerView RecycleView must not null!!");
        }
        // The field and anchor are set before setLayoutManager so that the layout it requests sees
        // them.
        this.recyclerView = recyclerView;
        // Negative anchors, including the -1 from attachRecyclerView, become 0; the upper bound is
        // applied at layout time, when the item count is known.
        this.anchorPosition = Math.max(0, positionAnchor);

        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }



    /**
     * 向下填充view直到充满屏幕
     */
    public final void fillDown(RecyclerView.Recycler recycler, int startPosition, int bottom, int parentBottom){
        Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getHorizontalSpace();

        // Runs until the last placed item's bottom reaches parentBottom or the adapter runs out;
        // each item starts at the previous bottom, and lastVisiblePosition ends at the last one
        // added.
        for(int i = startPosition; i < getItemCount() && bottom < parentBottom; i++){
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(child);
            itemHeight = getDecoratedMeasuredHeight(child);

            // Centers the item across the padded width: width 300, item 100 and paddingLeft 10
            // give left 10 + 100 = 110.
            float childLeftOffsetSpace = (space - itemWidth) / 2.0f;
            l = (int) (getPaddingLeft() + childLeftOffsetSpace);
            t = bottom;
            r = l + itemWidth;
            b = t + itemHeight;

            thisRect.set(l, t, r, b);
            layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);

            bottom = thisRect.bottom;
            lastVisiblePosition = i;

            // Caches the rectangle for position i, overwriting the values of an entry that already
            // exists.
            if (getItemRects().rects.get(i) == null) {
                getItemRects().rects.put(i, thisRect);
            } else {
                getItemRects().rects.get(i).set(thisRect);
            }
        }
    }

    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int delta){
        // Routes a scroll step to the fill method for the current axis; with no items there is
        // nothing to recycle or add.
        if(state.getItemCount() == 0){
            return;
        }

        if(orientation == 0){
            fillHorizontal(recycler, state, delta);
        }else{
            fillVertical(recycler, state, delta);
        }
    }

    /**
     * Every layout pass scraps the current children and rebuilds around the anchor, so placement
     * carries over between passes only through anchorPosition and pendingPosition.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state){
        //没有item，直接跳过
        if(state.getItemCount() == 0){
            // Clears the cache and pending selection; with zero items, the clamp in resetState
            // leaves anchorPosition at -1.
            resetState(state);
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // No attached children means a first layout or one after all children were removed, so the
        // cache is cleared and the anchor is taken from pendingPosition if one is set.
        if(getChildCount() == 0){
            resetState(state);
        }

        // Clamps into the range 0 to count - 1; an anchor of 12 with 10 items becomes 9.
        anchorPosition = Math.min(Math.max(0, anchorPosition), state.getItemCount() - 1);
        // Scraps all attached views so the anchor layout can take them back from the recycler.
        detachAndScrapAttachedViews(recycler);
        layoutFromAnchor(recycler, state, 0);
    }

    /**
     * 向左填充childview，直到充满屏幕
     */
    public final void fillLeft(RecyclerView.Recycler recycler, RecyclerView.State state, int leftPosition,
                          int right, int parentLeft) {
        final Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getVerticalSpace();

        // state.isPreLayout() keeps the loop going past the visible edge while it is true, so the layout may
        // add items beyond the screen in that case.
        for (int i = leftPosition; i >= 0
                && (right > parentLeft || state.isPreLayout()); i--) {

            // Each item ends at the previous item's left edge. Adding at index 0 keeps child order
            // equal to adapter order, which fillHorizontal relies on when it reads the first and
            // last child.
            final View child = recycler.getViewForPosition(i);
            addView(child, 0);
            measureChildWithMargins(child, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(child);
            itemHeight = getDecoratedMeasuredHeight(child);

            // Centers the item across the padded height: height 200, item 80 and paddingTop 5 give
            // top 5 + 60 = 65.
            float childTopOffsetSpace = (space - itemHeight) / 2.0f;

            l = right - itemWidth;
            t = (int) (getPaddingTop() + childTopOffsetSpace);
            r = l + itemWidth;
            b = t + itemHeight;

            thisRect.set(l, t, r, b);
            layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);

            right = thisRect.left;
            // After the loop this holds the smallest position laid out; it is left unchanged when
            // leftPosition is -1.
            firstVisiblePosition = i;
            if (getItemRects().rects.get(i) == null) {
                getItemRects().rects.put(i, thisRect);
            } else {
                getItemRects().rects.get(i).set(thisRect);
            }
        }
    }

    /**
     * 向右填充childview，直到充满屏幕
     */
    public final void fillRight(RecyclerView.Recycler recycler, RecyclerView.State state, int rightPosition,
                           int left, int parentRight) {
        final Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getVerticalSpace();

        // The fill to the right also continues while state.isPreLayout() is true, as in fillLeft.
        for (int i = rightPosition; i < state.getItemCount()
                && (left < parentRight || state.isPreLayout()); i++) {

            // Each item starts at the previous right edge and is appended, so lastVisiblePosition
            // ends at the highest position placed.
            final View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(child);
            itemHeight = getDecoratedMeasuredHeight(child);

            float childTopOffsetSpace = (space - itemHeight) / 2.0f;

            l = left;
            t = (int) (getPaddingTop() + childTopOffsetSpace);
            r = l + itemWidth;
            b = t + itemHeight;

            thisRect.set(l, t, r, b);
            layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);

            left = thisRect.right;
            lastVisiblePosition = i;
            if (getItemRects().rects.get(i) == null) {
                getItemRects().rects.put(i, thisRect);
            } else {
                getItemRects().rects.get(i).set(thisRect);
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec){
        // Sizes the RecyclerView from the first item, measured with the incoming specs, plus
        // padding; other items do not affect the size. Example: AT_MOST 800 wide, item 120 and
        // padding 10 on each side give min(800, max(minimum width, 140)).
        if(state.getItemCount() > 0){
            View view = recycler.getViewForPosition(0);
            measureChild(view, widthSpec, heightSpec);

            int width = view.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            int height = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();

            setMeasuredDimension(measureSize(widthSpec, width, ViewCompat.getMinimumWidth(view)),
                    measureSize(heightSpec, height, ViewCompat.getMinimumHeight(view)));
        }else{
            // With no items, the default LayoutManager measurement is used.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * 向上填充childview，直到充满屏幕
     */
    public final void fillUp(RecyclerView.Recycler recycler, int topPosition, int bottom, int parentTop) {
        final Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getHorizontalSpace();

        for (int i = topPosition; i >= 0
                && bottom > parentTop; i--) {

            // Mirror of fillDown: each item ends at the previous item's top and is inserted at
            // index 0 so children stay in adapter order; firstVisiblePosition ends at the lowest
            // position placed.
            final View child = recycler.getViewForPosition(i);
            addView(child, 0);
            measureChildWithMargins(child, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(child);
            itemHeight = getDecoratedMeasuredHeight(child);

            float childLeftOffsetSpace = (space - itemWidth) / 2.0f;

            l = (int) (getPaddingLeft() + childLeftOffsetSpace);
            t = bottom - itemHeight;
            r = l + itemWidth;
            b = bottom;

            thisRect.set(l, t, r, b);
            layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
            bottom = thisRect.top;
            firstVisiblePosition = i;
            if (getItemRects().rects.get(i) == null) {
                getItemRects().rects.put(i, thisRect);
            } else {
                getItemRects().rects.get(i).set(thisRect);
            }
        }
    }

    /**
     * 横向分割的布局的核心方法
     */
    public final void fillHorizontal(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
        // Called with the consumed scroll delta before children are offset by -delta, so every
        // bound below is tested as it will stand after the shift.
        final int parentLeft = getOrientationHelper().getStartAfterPadding();
        final int parentRight = getOrientationHelper().getEndAfterPadding();

        int childLeft, childRight, childTop, childBottom;
        Rect thisRect;

        int leftOffset;
        int recycleChildPosition;

        int space = this.getVerticalSpace();

        // 首先，回收在加上delta之后将移出屏幕的子View。
        if (getChildCount() > 0) {
            // Scrolling toward later items (delta >= 0): children are removed from the front while
            // their right edge would end left of parentLeft; right 20, delta 30 and parentLeft 0
            // give -10, so that child goes.
            if (delta >= 0) {
                int recycleChildCount = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    // i + recycleChildCount stays 0 after each removal, since removing the first
                    // child moves the next one to index 0; the loop stops at the first child that
                    // stays.
                    View child = getChildAt(i + recycleChildCount);
                    if (getDecoratedRight(child) - delta >= parentLeft) {
                        break;
                    } else {//本次填充完之后，第一个子View要移出屏幕。提前回收。
                        removeAndRecycleView(child, recycler);
                        firstVisiblePosition += 1;
                        recycleChildCount--;
                    }
                }
            } else {
                // Scrolling toward earlier items: each child whose left edge would pass
                // parentRight after the shift is removed, walking from the last child so lower
                // indices stay valid.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (getDecoratedLeft(child) - delta > parentRight) {
                        removeAndRecycleView(child, recycler);
                        lastVisiblePosition -= 1;
                    }
                }
            }
        }

        //没有子view时，从第一个可见的item开始填充
        recycleChildPosition = firstVisiblePosition;

        //填充下个view
        if (delta >= 0) {
            // With children attached, filling continues right after the last one; otherwise it
            // starts at firstVisiblePosition, with -1 marking that there is no edge yet.
            if (getChildCount() != 0) {
                View lastView = getChildAt(getChildCount() - 1);
                // 填充下一个position的子view
                recycleChildPosition = getPosition(lastView) + 1;
                leftOffset = getDecoratedRight(lastView);
            } else {
                leftOffset = -1;
            }

            // Adds items until the right edge reaches parentRight + delta, which lands on
            // parentRight after the shift; parentRight 1000 and delta 30 fill to at least 1030.
            for (int i = recycleChildPosition; i < state.getItemCount() && leftOffset < parentRight + delta; i++) {
                // Reuses the cached Rect for this position when present, otherwise creates and
                // caches one, so the cache ends up holding this placement.
                thisRect = getItemRects().rects.get(i);
                View child = recycler.getViewForPosition(i);
                addView(child);

                if (thisRect == null) {
                    thisRect = new Rect();
                    getItemRects().rects.put(i, thisRect);
                }

                measureChildWithMargins(child, 0, 0);

                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);

                float childTopOffsetSpace = (space - height) / 2.0f;

                childLeft = leftOffset;
                childRight = childLeft + width;
                childTop = (int) (getPaddingTop() + childTopOffsetSpace);
                childBottom = childTop + height;

                // With no children and a start at position 0, item 0 is placed one item width left
                // of the centered slot: width 1000, padding 0 and item width 100 give left 450 -
                // 100 = 350.
                if(leftOffset == -1 && recycleChildPosition == 0) {
                    childLeft = (int) (getPaddingLeft() + (getHorizontalSpace() - width) / 2.0f - width);
                    childRight = childLeft + width;
                    childTop = (int) (getPaddingTop() + childTopOffsetSpace);
                    childBottom = childTop + height;

                    thisRect.set(childLeft, childTop, childRight, childBottom);
                } else {
                    thisRect.set(childLeft, childTop, childRight, childBottom);
                }

                layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
                leftOffset = thisRect.right;
                lastVisiblePosition = i;
            }
        } else {
            // Toward earlier items, filling works leftward from the first child's left edge.
            if(getChildCount() > 0) {
                View firstView = getChildAt(0);
                // 填充上一个position的子view
                recycleChildPosition = getPosition(firstView) - 1;
                leftOffset = getDecoratedLeft(firstView);
            } else {
                leftOffset = -1;
            }

            // Adds items until a left edge is at or below parentLeft + delta (delta is negative
            // here); parentLeft 0 and delta -30 fill down to -30, which lands on 0 after the
            // shift.
            for (int i = recycleChildPosition; i >= 0 && leftOffset > parentLeft + delta; i--) {
                thisRect = getItemRects().rects.get(i);
                View child = recycler.getViewForPosition(i);
                // Index 0 keeps the new item before the existing ones in child order.
                addView(child, 0);

                if (thisRect == null) {
                    thisRect = new Rect();
                    getItemRects().rects.put(i, thisRect);
                }

                measureChildWithMargins(child, 0, 0);

                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);

                float childTopOffsetSpace = (space - height) / 2.0f;

                childLeft = leftOffset - width;
                childRight = leftOffset;
                childTop = (int) (getPaddingTop() + childTopOffsetSpace);
                childBottom = childTop + height;

                thisRect.set(childLeft, childTop, childRight, childBottom);

                layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
                leftOffset = thisRect.left;
                firstVisiblePosition = i;
            }
        }
    }

    /**
     * 纵向分割的布局的核心方法
     */
    public final void fillVertical(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
        // Vertical counterpart of fillHorizontal: the same recycle-then-fill order on top and
        // bottom edges, with items centered across the padded width.
        final int parentTop = getOrientationHelper().getStartAfterPadding();
        final int parentBottom = getOrientationHelper().getEndAfterPadding();

        int childLeft, childRight, childTop, childBottom;
        Rect thisRect;

        int topOffset;
        int recycleChildPosition;

        int space = this.getHorizontalSpace();

        if (getChildCount() > 0) {
            if (delta >= 0) {
                int recycleChildCount = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i + recycleChildCount);

                    // Removal from the top stops at the first child whose bottom will still be at
                    // or below parentTop after the shift.
                    if (getDecoratedBottom(child) - delta >= parentTop) {
                        break;
                    } else {
                        removeAndRecycleView(child, recycler);
                        firstVisiblePosition += 1;
                        recycleChildCount--;
                    }
                }
            } else {
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);

                    // Removal from the bottom stops at the first child that will still start at or
                    // above parentBottom.
                    if (getDecoratedTop(child) - delta <= parentBottom) {
                        break;
                    } else {
                        removeAndRecycleView(child, recycler);
                        lastVisiblePosition -= 1;
                    }
                }
            }
        }

        recycleChildPosition = firstVisiblePosition;

        if (delta >= 0) {
            if(getChildCount() != 0) {
                View lastView = getChildAt(getChildCount() - 1);
                recycleChildPosition = getPosition(lastView) + 1;
                topOffset = getDecoratedBottom(lastView);
            } else {
                topOffset = -1;
            }


            // The fill target is parentBottom + delta, as in fillHorizontal; parentBottom 1600 and
            // delta 40 fill until a bottom edge reaches 1640.
            for (int i = recycleChildPosition; i < getItemCount() && topOffset < parentBottom + delta; i++) {
                thisRect = getItemRects().rects.get(i);
                View child = recycler.getViewForPosition(i);
                addView(child);

                if (thisRect == null) {
                    thisRect = new Rect();
                    getItemRects().rects.put(i, thisRect);
                }

                measureChildWithMargins(child, 0, 0);

                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);

                float childLeftOffsetSpace = (space - width) / 2.0f;

                childLeft = (int) (getPaddingLeft() + childLeftOffsetSpace);
                childRight = childLeft + width;
                childTop = topOffset;
                childBottom = childTop + height;

                // With no children and a start at position 0, item 0 is centered in the padded
                // height instead of starting at -1: height 1600, item 100 and paddingTop 0 give
                // top 750.
                if(topOffset == -1 && recycleChildPosition == 0) {
                    int topStartSpace = (int) (getPaddingTop() + (getVerticalSpace() - height) / 2.0f);
                    childTop = topStartSpace;
                    childBottom = childTop + height;
                    childLeft = (int) (getPaddingLeft() + (space - width) / 2.0f);
                    childRight = childLeft + width;
                    thisRect.set(childLeft, childTop, childRight, childBottom);
                } else {
                    thisRect.set(childLeft, childTop, childRight, childBottom);
                }

                layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
                topOffset = thisRect.bottom;
                lastVisiblePosition = i;
            }
        } else {
            if(getChildCount() > 0) {
                View firstView = getChildAt(0);
                recycleChildPosition = getPosition(firstView) - 1;
                topOffset = getDecoratedTop(firstView);
            } else {
                topOffset = -1;
            }

            // Upward fill stops once a top edge is at or above parentTop + delta.
            for (int i = recycleChildPosition; i >= 0 && topOffset > parentTop + delta; i--) {
                thisRect = getItemRects().rects.get(i);
                View child = recycler.getViewForPosition(i);
                addView(child, 0);

                if (thisRect == null) {
                    thisRect = new Rect();
                    getItemRects().rects.put(i, thisRect);
                }

                measureChildWithMargins(child, 0, 0);

                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);

                float childLeftOffsetSpace = (space - width) / 2.0f;

                childLeft = (int) (getPaddingLeft() + childLeftOffsetSpace);
                childRight = childLeft + width;
                childBottom = topOffset;
                childTop = childBottom - height;

                thisRect.set(childLeft, childTop, childRight, childBottom);

                layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
                topOffset = thisRect.top;
                firstVisiblePosition = i;
            }
        }
    }



    /**
     * 重置当前的布局状态
     */
    public final void resetState(RecyclerView.State state) {
        // Clears the cached rectangles, takes pendingPosition as the anchor when one is set,
        // clamps it and collapses the visible range onto it; clearing pendingPosition lets the
        // next scroll callback report the centered item again.
        if (itemRects != null) {
            itemRects.rects.clear();
        }

        if (pendingPosition != -1) {
            anchorPosition = pendingPosition;
        }

        // With 10 items, a pending 14 becomes 9; with 0 items the result is -1.
        anchorPosition = Math.min(Math.max(0, anchorPosition), state.getItemCount() - 1);
        firstVisiblePosition = anchorPosition;
        lastVisiblePosition = anchorPosition;
        pendingPosition = -1;

    }

    public final void layoutFromAnchor (RecyclerView.Recycler recycler, RecyclerView.State state, int delta){
        // Lays out around the anchor, then records how many items landed on each side and reports
        // the centered item through the scroll listener.
        if (orientation == 0) {
            layoutHorizontalAnchor(recycler, state);
        } else {
            layoutVerticalAnchor(recycler, state);
        }

        // Set only while both are 0: anchor 5 with first 2 and last 9 gives 3 and 4; a layout with
        // nothing beside the anchor leaves both 0, so the next layout computes them again.
        if (headSpace == 0 && tailSpace == 0) {
            headSpace = anchorPosition - firstVisiblePosition;
            tailSpace = lastVisiblePosition - anchorPosition;
        }

        // A zero-distance onScrolled call runs the same snap lookup as real scrolling, so the
        // listener hears about the centered item after a layout; it needs the recyclerView field
        // to be set.
        scrollListener.onScrolled(recyclerView, 0, 0);
    }

    /**
     * Lays out the anchor item in the center of the RecyclerView and fills both sides of it
     */
    public final void layoutHorizontalAnchor(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Centers the anchor item on both axes, then fills leftward from its left edge and
        // rightward from its right edge. It adds views without removing any, so onLayoutChildren
        // scraps children before calling it.
        final int parentLeft = getOrientationHelper().getStartAfterPadding();
        final int parentRight = getOrientationHelper().getEndAfterPadding();


        int anchorPos = anchorPosition;
        // A pending position past the end, for example after items were removed, falls back to the
        // last item and is then dropped. A position inside the range is used, and it stays
        // pending.
        if (pendingPosition != -1) {
            if (pendingPosition >= state.getItemCount()) {
                anchorPos = state.getItemCount() - 1;
                pendingPosition = -1;
            } else {
                anchorPos = pendingPosition;
            }
        }


        final Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getVerticalSpace();

        final View child = recycler.getViewForPosition(anchorPos);
        addView(child, 0);
        measureChildWithMargins(child, 0, 0);

        itemWidth = getDecoratedMeasuredWidth(child);
        itemHeight = getDecoratedMeasuredHeight(child);

        float childTopOffsetSpace = (space - itemHeight) / 2.0f;

        t = (int) (getPaddingTop() + childTopOffsetSpace);


        // Centered horizontally: horizontal space 1080, item 120 and paddingLeft 0 give left 480.
        float childLeftOffsetSpace = (getHorizontalSpace() - itemWidth) / 2.0f;
        l = (int) (getPaddingLeft() + childLeftOffsetSpace);
        r = l + itemWidth;
        b = t + itemHeight;

        thisRect.set(l, t, r, b);
        layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
        if (getItemRects().rects.get(anchorPos) == null) {
            getItemRects().rects.put(anchorPos, thisRect);
        } else {
            getItemRects().rects.get(anchorPos).set(thisRect);
        }
        // Both ends of the visible range start at the anchor; fillLeft and fillRight widen them.
        lastVisiblePosition = anchorPos;
        firstVisiblePosition = anchorPos;

        int leftWindowPos;
        int rightWindowPos;
        leftWindowPos = getDecoratedLeft(child);
        rightWindowPos = getDecoratedRight(child);

        // When the anchor is the first item, position -1 makes the fillLeft loop end at once.
        int leftPos = anchorPos - 1;
        fillLeft(recycler, state, leftPos, leftWindowPos, parentLeft);

        int rightPos = anchorPos + 1;
        fillRight(recycler, state, rightPos, rightWindowPos, parentRight);

    }

    /**
     * Lays out the anchor item in the center of the RecyclerView and fills both sides of it
     */
    public final void layoutVerticalAnchor(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps any attached views first, then does the vertical version of
        // layoutHorizontalAnchor, centering the anchor and filling up with fillUp and down with
        // fillDown.
        detachAndScrapAttachedViews(recycler);
        final int parentTop = getOrientationHelper().getStartAfterPadding();
        final int parentBottom = getOrientationHelper().getEndAfterPadding();

        int anchorPos = anchorPosition;
        if (pendingPosition != -1) {
            if (pendingPosition >= state.getItemCount()) {
                anchorPos = state.getItemCount() - 1;
                pendingPosition = -1;
            } else {
                anchorPos = pendingPosition;
            }
        }


        final Rect thisRect = new Rect();
        int itemWidth, itemHeight;
        int l, t, r, b;
        int space = this.getHorizontalSpace();

        final View child = recycler.getViewForPosition(anchorPos);
        addView(child, 0);
        measureChildWithMargins(child, 0, 0);

        itemWidth = getDecoratedMeasuredWidth(child);
        itemHeight = getDecoratedMeasuredHeight(child);

        float childLeftOffsetSpace = (space - itemWidth) / 2.0f;

        l = (int) (getPaddingLeft() + childLeftOffsetSpace);


        float childTopOffsetSpace = (getVerticalSpace() - itemHeight) / 2.0f;
        t = (int) (getPaddingTop() + childTopOffsetSpace);
        r = l + itemWidth;
        b = t + itemHeight;

        thisRect.set(l, t, r, b);
        layoutDecoratedWithMargins(child, thisRect.left, thisRect.top, thisRect.right, thisRect.bottom);
        if (getItemRects().rects.get(anchorPos) == null) {
            getItemRects().rects.put(anchorPos, thisRect);
        } else {
            getItemRects().rects.get(anchorPos).set(thisRect);
        }
        lastVisiblePosition = anchorPos;
        firstVisiblePosition = anchorPos;

        int topWindowPos;
        int bottomWindowPos;
        topWindowPos = getDecoratedTop(child);
        bottomWindowPos = getDecoratedBottom(child);


        int topPos = anchorPos - 1;
        fillUp(recycler, topPos, topWindowPos, parentTop);


        int bottomPos = anchorPos + 1;
        // fillDown does not check pre-layout, so unlike fillRight it stops at parentBottom in
        // every pass.
        fillDown(recycler, bottomPos, bottomWindowPos, parentBottom);
    }

    /**
     * Calculates the scroll direction towards the given position.
     *
     * @param layoutPos The target position.
     * @return 1 if the position is at or after the first visible position,
     * -1 otherwise or when there are no children.
     */
    private int getDirectionForPosition(int layoutPos) {
        if (getChildCount() == 0) {
            return -1;
        }
        return (layoutPos >= firstVisiblePosition) ? 1 : -1;
    }

    public static int measureSize(int spec, int contentSize, int screenSize){
        // Resolves a measure spec. EXACTLY returns the spec size, AT_MOST caps the larger of the
        // third argument and the content size at the spec size, and UNSPECIFIED returns that
        // larger value. Example: AT_MOST 500, content 140 and third argument 0 give 140; with
        // AT_MOST 100 the result is 100.
        final int specMode = View.MeasureSpec.getMode(spec);
        final int specSize = View.MeasureSpec.getSize(spec);
        switch (specMode){
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return Math.min(specSize, Math.max(screenSize, contentSize));
        }

        return Math.max(screenSize, contentSize);
    }

    /**
     * Get the horizontal space without padding left and right
     */
    public final int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Get the vertical space without padding top and bottom
     */
    public final int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }



    public void setListener(ItemSelectedListener listener) {
        this.listener = listener;
    }



    public class SelectionScrollListener extends RecyclerView.OnScrollListener {
        public boolean selectionPending;
        public int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState){
            super.onScrollStateChanged(recyclerView, newState);
            // Kept so onScrolled can tell whether a scroll is still in progress.
            scrollState = newState;

            // Only the idle state settles the selection; changes to dragging or settling are just
            // recorded.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View child = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (child != null) {
                    int foundPosition = recyclerView.getLayoutManager().getPosition(child);

                    // A position different from the last reported one is reported at once,
                    // including position 0, which onScrolled never reports.
                    if (foundPosition != pendingPosition) {
                        pendingPosition = foundPosition;

                        if (listener != null) {
                            listener.onItemSelected(recyclerView, child, pendingPosition);
                        }
                    } else if (!callbackSuppressed && listener != null && selectionPending) {
                        selectionPending = false;

                        listener.onItemSelected(recyclerView, child, pendingPosition);
                    }
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Runs for every scroll step, so the listener is told as soon as a new item becomes
            // nearest the center, not only when scrolling ends.
            View child = snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (child != null) {
                int foundPosition = recyclerView.getLayoutManager().getPosition(child);
                // Position 0 is skipped here, so item 0 is reported only when scrolling goes idle;
                // the zero-distance call from layoutFromAnchor skips it too.
                if (foundPosition != pendingPosition && foundPosition != 0) {
                    pendingPosition = foundPosition;

                    if (listener != null) {
                        listener.onItemSelected(recyclerView, child, pendingPosition);
                    }
                    // Arms the repeat only for changes seen during an active scroll; the call from
                    // layoutFromAnchor while idle does not arm it.
                    if (!callbackSuppressed && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        selectionPending = true;
                    }
                }
            }
        }
    }

    /**
     * Callback when the view item move to the RecycleView center.
     */
    public interface ItemSelectedListener {
        /**
         * The position view move to screen center
         *
         * @param parent   The parent RecyclerView
         * @param view     The view locate on RecyclerView center
         * @param position The view position on LayoutManager
         */
        void onItemSelected(RecyclerView parent, View view, int position);
    }

    /**
     * Default layout params
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Default layout params
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Default layout params
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Default layout params
         */
        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Default layout params
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void jumpToPosition(int position) {
        // Sets the anchor for the next layout and drops any pending selection so it cannot
        // override the anchor. Nothing moves until the next onLayoutChildren pass, because this
        // requests no layout and does not scroll; the upper bound is applied there.
        pendingPosition = -1;
        anchorPosition = Math.max(0, position);
    }

    /**
     * Smooth scroll to position
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Returns how far the view's center must move to reach half the layout height, or 0 when
         * not vertical. Example: height 1600, view top 1000 and height 100 with no margins give
         * 800 - 1050 = -250.
         */
        public int calculateDyToCenter(View view) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int paramsTop = layoutManager.getDecoratedTop(view) - params.topMargin;
            int paramsBottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            int viewHeight = paramsBottom - paramsTop;
            int boxHeight = layoutManager.getHeight();
            int viewEnd = paramsTop + (int) (viewHeight / 2F);
            int boxEnd = (int) (boxHeight / 2F);
            return boxEnd - viewEnd;
        }

        /**
         * Measures the horizontal offset the same way against half of the width minus both
         * paddings: width 1000 with no padding, view left 600 and width 100 give 500 - 650 = -150.
         */
        public int calculateDxToCenter(View view) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                return 0;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int paramsLeft = layoutManager.getDecoratedLeft(view) - params.leftMargin;
            int paramsRight = layoutManager.getDecoratedRight(view) + params.rightMargin;
            int viewWidth = (paramsRight - paramsLeft);
            int boxWidth = layoutManager.getWidth() - layoutManager.getPaddingRight()
                    - layoutManager.getPaddingLeft();
            int viewEnd = paramsLeft + (int) (viewWidth / 2F);
            int boxEnd = (int) (boxWidth / 2F);
            return boxEnd - viewEnd;
        }

        /**
         * Runs once the target is laid out. The action gets the negated offsets, so with the -150
         * from calculateDxToCenter a scroll of +150 moves content left by 150 and centers the
         * view.
         */
        @Override
        public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            int dx = calculateDxToCenter(targetView);
            int dy = calculateDyToCenter(targetView);
            // Each helper returns 0 for the axis this manager does not scroll, so at most one term
            // is nonzero and the distance is its absolute value.
            int distance = (int) Math.sqrt(dx * dx + dy * dy);
            int time = calculateTimeForDeceleration(distance);
            // A zero distance yields zero time, and then no update is made.
            if (time > 0) {
                action.update(-dx, -dy, time, mDecelerateInterpolator);
            }
        }
    }

}
