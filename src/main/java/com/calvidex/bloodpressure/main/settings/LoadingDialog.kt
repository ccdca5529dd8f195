/*
 * Shows a loading dialog with the caller's description text. Touching outside never dismisses it,
 * and back-button cancelling follows the cancelable flag, which defaults to false.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog

/*
 注意：
 1. 统一复用共享的对齐式加载对话框样式。
 2. 调用方可通过 desc / cancelable 控制文案与可取消性。
 */
class LoadingDialog(
    context: Context,
    private val desc: String,
    private val cancelable: Boolean = false
) : HBAlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aligned_alert_common_loading)
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
        // The layout must be set first, so descTextView exists when its text is assigned.
        findViewById<TextView>(R.id.descTextView).text = desc
    }
}
