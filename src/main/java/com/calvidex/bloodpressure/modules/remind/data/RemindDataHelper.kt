/*
 * Keeps reminder writes off the calling thread. saveRemindData queues the DAO insert on a
 * dedicated HandlerThread's looper and returns at once, so the caller gets no result or error
 * back.
 */
package com.calvidex.bloodpressure.modules.remind.data

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object RemindDataHelper {

    private val remindDao = RemindDataBase.Instance.getRemindDao()

    private val mainHandler = Handler(Looper.getMainLooper())
    val workHandler: Handler = Handler(HandlerThread("remind_data_helper_work_thread").apply { start() }.looper)

    fun saveRemindData(bpMeasureRemindData: BPMeasureRemindData){
        workHandler.post {
            remindDao.insertBpMeasureRemind(bpMeasureRemindData)
        }
    }
}
