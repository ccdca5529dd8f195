/*
 * Contract for listing, inserting, deleting and clearing bs_record rows; BsRecordDao_Impl
 * implements it through Room.
 */
package com.calvidex.bloodpressure.main.track;

import androidx.room.Delete;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BsRecordDao {
    List<BsRecord> getAll();

    long insert(BsRecord bsRecord);

    @Delete
    void delete(@NotNull BsRecord bsRecord);

    void clear();
}
