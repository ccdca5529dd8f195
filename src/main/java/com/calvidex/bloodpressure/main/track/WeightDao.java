/*
 * Contract fulfilled by WeightDao_Impl: insert returns the row id, delete removes a row by primary
 * key, getAll lists every row, and clear empties the table.
 */
package com.calvidex.bloodpressure.main.track;

import androidx.room.Delete;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface WeightDao {
    long insert(WeightEntity r);

    @Delete
    void delete(@NotNull WeightEntity r);

    List<WeightEntity> getAll();

    void clear();
}
