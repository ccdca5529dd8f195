/*
 * Shows a bottom sheet with a title and four option rows. Any row click dismisses the sheet and
 * then reports its option number, 1 to 4, to the listener, if one is set.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.SocialMediaAlertBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvidex.bloodpressure.R

class ReminderSheet(context: Context, private val title: String) :
    EdgeToEdgeBottomSheet(context, R.style.ReminderSheetTheme) {

    // List item click callback, receives the option number (1-4)
    private var selectionListener: ((Int) -> Unit)? = null

    /**
     * This is assigned in onCreate, so reaching it before the dialog is created throws.
     */
    private lateinit var binding: SocialMediaAlertBinding

    /**
     * Passing null clears the listener, and later clicks then only dismiss the sheet.
     */
    fun setSelectionListener(listener: ((Int) -> Unit)?) {
        selectionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = SocialMediaAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Opens fully expanded instead of at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        
        binding.titleTextView.text = title
        binding.xiaohongshuLayout.setOnClickListener { onOption1Click(it) }
        binding.kuaishouLayout.setOnClickListener { onOption2Click(it) }
        binding.douyinLayout.setOnClickListener { onOption3Click(it) }
        binding.videoAccountLayout.setOnClickListener { onOption4Click(it) }
    }

    // MARK: – 四个按钮点击

    private fun onOption1Click(view: View) {
        // The dismissal starts before the callback runs, so a listener that opens another dialog
        // does so after this sheet is already closing.
        dismiss()
        selectionListener?.invoke(1)
    }

    private fun onOption2Click(view: View) {
        dismiss()
        selectionListener?.invoke(2)
    }

    private fun onOption3Click(view: View) {
        dismiss()
        selectionListener?.invoke(3)
    }

    private fun onOption4Click(view: View) {
        dismiss()
        selectionListener?.invoke(4)
    }

    companion object

}
