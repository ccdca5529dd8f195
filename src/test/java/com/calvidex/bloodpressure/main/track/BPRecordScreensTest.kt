package com.calvidex.bloodpressure.main.track

import android.view.View
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.TestApplication
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BPRecordScreensTest {
    @Before
    fun emptyStore() {
        BPRecordDataBase.getDatabase().recordDao().clear()
        BPRecordHelper.reload()
    }

    private fun View.pick(id: Int, value: Int) = findViewById<NumberPickerView>(id).smoothScrollToValue(value)

    /** A new reading starts at 100/75; systolic 75 (not above diastolic 75) is refused and nothing is saved. */
    @Test
    fun systolicNotAboveDiastolicIsRefused() {
        val controller = Robolectric.buildActivity(EditRecordActivity::class.java).setup()
        val root = controller.get().window.decorView
        root.pick(R.id.systolicNumberPickerView, 75)
        root.findViewById<View>(R.id.saveLayout).performClick()
        assertEquals(controller.get().getString(R.string.sys_big_dia), ShadowToast.getTextOfLatestToast())
        assertTrue(BPRecordHelper.isEmpty())
        assertTrue(!controller.get().isFinishing)
    }
}
