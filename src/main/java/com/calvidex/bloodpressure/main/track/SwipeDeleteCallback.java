/*
 * ItemTouchHelper callback that lets NotesAdapter rows be reordered by long-press drag.
 * getMovementFlags grants drag in all directions, onMove checks view types before handing each
 * position change to adapter.moveTag, and onChildDraw fades a row only while it is in the swipe
 * state.
 */
package com.calvidex.bloodpressure.main.track;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeDeleteCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {

    public final EditAddNotesActivity.NotesAdapter adapter;
    /**
     * Starting opacity, which the swipe fade reduces.
     */
    public final float defaultAlpha = 1.0f;

    public SwipeDeleteCallback(EditAddNotesActivity.NotesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any row starts a drag.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag in all four directions, no swipe flags
        return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    @Override
    public void onChildDraw(
            Canvas canvas,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive
    ) {
        // 1 is the swipe action state: fade the item out while it slides
        if (actionState == 1) {
            // Opacity falls linearly with distance. On a 400-pixel row, dX = -100 gives 1 -
            // 100/400 = 0.75, and full width gives 0.
            final float alpha = defaultAlpha - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target
    ) {
        // Only rows of the same view type may swap places. Returning false leaves the dragged row
        // where it is.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.moveTag(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
