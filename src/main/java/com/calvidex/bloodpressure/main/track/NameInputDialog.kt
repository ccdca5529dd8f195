package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import app.binding.AlertAddRecordNoteBinding
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog

/**
 * Asks for the name of a new note tag: not empty, at most 20 characters and without "|" (the
 * separator tags are stored with). A valid name goes to [onNameEntered] and closes the dialog.
 */
class NameInputDialog(context: Context, private val onNameEntered: (String) -> Unit) : HBAlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AlertAddRecordNoteBinding.bind(setBindingContentView(R.layout.alert_add_record_note))
        // Clearing this flag lets the soft keyboard show for the dialog's text field.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        binding.cancelTextView.setOnClickListener { dismiss() }
        binding.saveTextView.setOnClickListener {
            // Trimmed before the checks, and passed on trimmed.
            val name = binding.noteEditText.text.toString().trim()
            // Checks run in order: empty, then separator, then length; only the first failure is
            // shown.
            val error = when {
                name.isEmpty() -> R.string.modules_behavior_add_note_empty_toast
                name.contains("|") -> R.string.modules_behaviour_note_must_not_contain_separator
                // Length counts UTF-16 chars.
                name.length > 20 -> R.string.modules_behaviour_add_note_limit_toast
                else -> null
            }
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                // The dialog stays open so the name can be corrected.
                return@setOnClickListener
            }
            onNameEntered(name)
            dismiss()
        }
    }
}
