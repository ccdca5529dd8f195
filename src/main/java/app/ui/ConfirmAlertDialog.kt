/*
 * An alert dialog that puts the constructor's title and description into its layout and closes
 * when confirmButton is tapped.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog

class ConfirmAlertDialog(context: Context, val titleText: String, val descText: String) : HBAlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.aligned_alert_manual_add_widget)

        findViewById<TextView>(R.id.titleTextView).text = titleText
        findViewById<TextView>(R.id.descTextView).text = descText

        findViewById<TextView>(R.id.confirmButton).setOnClickListener {
            dismiss()
        }
    }

}
