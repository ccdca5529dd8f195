package com.calvidex.cnframework.health

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.cnframework.R

/** The dialogs and list pieces the app uses to manage custom glucose states. */
object GlucoseStateUi {

    /** Asks before deleting a custom state; onConfirm runs on "delete". */
    fun confirmDelete(context: Context, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.glucose_delete_state)
            .setMessage(R.string.glucose_delete_state_description)
            .setNegativeButton(R.string.glucose_cancel, null)
            .setPositiveButton(R.string.glucose_delete) { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Appends an "add custom state" button under the list's current adapter.
     */
    fun addFooter(
        activity: Activity,
        recyclerView: RecyclerView,
        backgroundRes: Int,
        textColor: Int,
        allCaps: Boolean,
        onClick: () -> Unit
    ) {
        val footer = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val button = AppCompatButton(activity).apply {
                    id = R.id.glucose_add_custom_state_button
                    setText(R.string.glucose_add_custom_state)
                    setBackgroundResource(backgroundRes)
                    setTextColor(textColor)
                    isAllCaps = allCaps
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setOnClickListener { onClick() }
                }
                return object : RecyclerView.ViewHolder(button) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val current = recyclerView.adapter
        recyclerView.adapter = if (current == null) footer else ConcatAdapter(current, footer)
    }

    /**
     * Shows the sheet that names a new custom state. The layout holds stageTextView (title),
     * noteEditText (name), cancelTextView and saveTextView; an invalid name keeps the sheet open
     * and toasts why.
     */
    fun add(activity: Activity, layoutRes: Int, sheet: () -> Dialog, onAdded: () -> Unit) {
        val dialog = sheet()
        val view = activity.layoutInflater.inflate(layoutRes, null)
        fun <T : View> find(name: String): T? =
            view.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))
        find<TextView>("stageTextView")?.setText(R.string.glucose_add_custom_state)
        val input = find<EditText>("noteEditText")
        find<View>("cancelTextView")?.setOnClickListener { dialog.dismiss() }
        find<View>("saveTextView")?.setOnClickListener {
            try {
                GlucoseStates.add(input?.text?.toString().orEmpty(), activity)
            } catch (e: IllegalArgumentException) {
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            onAdded()
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Keeps a sheet holding a list usable: the list scrolls inside the sheet, is at most
     * two thirds of the screen high, and the content clears the navigation bar.
     */
    fun safeSheet(dialog: Dialog, root: View, recyclerView: RecyclerView) {
        recyclerView.isNestedScrollingEnabled = true
        val maxHeight = root.resources.displayMetrics.heightPixels * 2 / 3
        recyclerView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.height > maxHeight) {
                v.layoutParams = v.layoutParams.apply { height = maxHeight }
            }
        }
        val basePadding = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = basePadding + bars.bottom)
            insets
        }
        dialog.setCanceledOnTouchOutside(true)
    }
}
