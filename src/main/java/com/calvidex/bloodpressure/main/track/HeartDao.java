/*
 * Contract for storing, listing, removing and clearing HeartEntity rows. Only delete carries
 * Room's @Delete, and it takes a non-null entity.
 */
package com.calvidex.bloodpressure.main.track;

import androidx.room.Delete;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HeartDao {
    long insert(HeartEntity r);

    @Delete
    void delete(@NotNull HeartEntity r);

    List<HeartEntity> getAll();

    void clear();
}
