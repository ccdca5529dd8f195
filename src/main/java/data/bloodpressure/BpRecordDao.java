/*
 * Declares the read and write operations on blood-pressure records that BpRecordDaoImpl carries
 * out against the bp_record table.
 */
package data.bloodpressure;

import com.calvidex.bloodpressure.main.track.data.BPRecord;

import java.util.List;

public interface BpRecordDao {
    List<BPRecord> getAllRecords();

    BPRecord getLatestRecord();

    long insert(BPRecord record);

    void update(BPRecord record);

    void delete(BPRecord record);

    void clear();
}
