/*
 * Declares the storage operations for pill reminders and BP-measure reminders: fetch all, insert,
 * delete and update for each kind.
 */
package app.remind.db;

import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData;
import com.calvidex.bloodpressure.modules.remind.data.PillRemindData;

import java.util.List;

public interface RemindDao {

    List<PillRemindData> getAllPillRemind();

    /**
     * Returns the row id of the inserted reminder.
     */
    long insertPillRemind(PillRemindData pillRemindData);

    /**
     * Returns the number of rows removed, 0 when no row matched.
     */
    int deletePillRemind(PillRemindData pillRemindData);

    int updatePillRemind(PillRemindData pillRemindData);


    List<BPMeasureRemindData> getAllBpMeasureRemind();

    long insertBpMeasureRemind(BPMeasureRemindData bpMeasureRemindData);

    int deleteBpMeasureRemind(BPMeasureRemindData bpMeasureRemindData);

    int updateBpMeasureRemind(BPMeasureRemindData bPMeasureRemindData);
}
