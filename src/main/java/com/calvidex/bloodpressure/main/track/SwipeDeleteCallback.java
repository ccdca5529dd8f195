package com.calvidex.bloodpressure.main.track;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch callback for the notes list; swiping is handled visually only, moves reorder through
 * the adapter.
 */
public class SwipeDeleteCallback extends androidx.recyclerview.widget.k.e_2 {

    public final EditAddNotesActivity.NotesAdapter adapter;
    public final float defaultAlpha = 1.0f;

    public SwipeDeleteCallback(EditAddNotesActivity.NotesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean q() {
        return true;
    }

    @Override
    public void B(RecyclerView.z_2 viewHolder, int direction) {}

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.z_2 viewHolder) {
        // drag in all four directions, no swipe flags
        return androidx.recyclerview.widget.k.e_2.t(15, 0);
    }

    @Override
    public void u(
            Canvas canvas,
            RecyclerView recyclerView,
            RecyclerView.z_2 viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive
    ) {
        // 1 is the swipe action state: fade the item out while it slides
        if (actionState == 1) {
            // Alpha falls linearly with distance: on a 400 px row, dX = -100 gives 1 - 100/400 =
            // 0.75, and at full width it reaches 0.
            final float alpha = defaultAlpha - Math.abs(dX) / viewHolder.a.getWidth();
            viewHolder.a.setAlpha(alpha);
            viewHolder.a.setTranslationX(dX);
        } else {
            super.u(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean y(
            RecyclerView recyclerView,
            RecyclerView.z_2 viewHolder,
            RecyclerView.z_2 target
    ) {
        // Only rows of the same view type may swap; other targets refuse the move.
        if (viewHolder.n() != target.n()) {
            return false;
        }
        adapter.O(viewHolder.k(), target.k());
        return true;
    }
}
