/*
 * Lets the user view, add and delete short note labels, then saves them as a single "|"-joined
 * string. Notes come from NoteLoader into the in-memory notes list. The inner NotesAdapter reads
 * that list directly. saveNewNote inserts at the front, deleteNote removes by adapter position,
 * and both set notesChanged. That flag decides whether closing asks for confirmation and whether
 * saving writes to MMKV under MMKV_CAN_SELECTED_NOTES. A global layout listener lifts the new-note
 * panel by the height the soft keyboard covers.
 */
package com.calvidex.bloodpressure.modules.track

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.calvidex.bloodpressure.R
import com.tencent.mmkv.MMKV
import lib.app.main.BaseActivity
import lib.app.main.modules.track.NoteItemTouchCallback
import lib.app.main.modules.track.NoteLoader

class EditAddNotesActivity : BaseActivity() {

    /**
     * Visible frame height from the first layout pass, used as the keyboard-closed baseline; 0
     * means not yet measured.
     */
    private var windowHeight: Int = 0
    /**
     * Shared by the activity and the adapter, which indexes it directly, so each change is
     * followed by a notify call.
     */
    private val notes: MutableList<String> = mutableListOf()
    private val notesAdapter = NotesAdapter()
    /**
     * Set to true by any add or delete and never reset, so adding one note and then deleting it
     * still counts as a change.
     */
    private var notesChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_setting)

        findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            showCloseDialog(it)
        }

        // Filled before the adapter is attached, so the first layout shows the loaded notes.
        notes.addAll(NoteLoader.loadNotes(this))
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.u(0)
        if (layoutManager.c != 2) {
            layoutManager.c = 2
            layoutManager.requestLayout()
        }
        findViewById<RecyclerView>(R.id.notesRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.notesRecyclerView).adapter = notesAdapter
        val itemTouchHelperCallback = NoteItemTouchCallback(notesAdapter)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.notesRecyclerView))

        // Fires on every global layout pass, including the soft keyboard opening and closing.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustForKeyboard()
        }
        findViewById<ConstraintLayout>(R.id.newNoteButtonLayout).setOnClickListener {
            showNewNoteInput(it)
        }

        findViewById<AppCompatButton>(R.id.saveButton).setOnClickListener {
            saveAndFinish(it)
        }
    }

    /**
     * With no changes the screen closes at once. Otherwise the dialog's confirm button saves and
     * closes, and cancel closes without saving, so both buttons end the activity.
     */
    private fun showCloseDialog(view: View?) {
        if (!notesChanged) {
            finish()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(null)
        builder.setMessage(R.string.modules_behavior_unsaved_dialog_message)
        builder.setPositiveButton(R.string.confirm_caps) { dialog, _ ->
            val finalStringBuilder = StringBuilder()
            // The separator goes between entries only: ["a","b","c"] becomes "a|b|c", one note
            // gives just that note, and an empty list gives "".
            for (i in notes.indices) {
                finalStringBuilder.append(notes[i])
                if (i != notes.lastIndex) {
                    finalStringBuilder.append("|")
                }
            }
            val finalString = finalStringBuilder.toString()
            // Written to the multi-process MMKV instance with ID "hbmmkv_file_default".
            MMKV.mmkvWithID("hbmmkv_file_default", MMKV.MULTI_PROCESS_MODE)
                .putString("MMKV_CAN_SELECTED_NOTES", finalString)
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton(R.string.cancel_caps) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        val alertDialog = builder.create()
        showAlertDialog(alertDialog)
    }

    /**
     * Uses the same join and write as the close dialog's confirm path, skips the write when
     * nothing changed, and finishes in either case.
     */
    private fun saveAndFinish(view: View?) {
        if (notesChanged) {
            val finalStringBuilder = StringBuilder()
            for (i in notes.indices) {
                finalStringBuilder.append(notes[i])
                if (i != notes.lastIndex) {
                    finalStringBuilder.append("|")
                }
            }
            val finalString = finalStringBuilder.toString()
            MMKV.mmkvWithID("hbmmkv_file_default", MMKV.MULTI_PROCESS_MODE)
                .putString("MMKV_CAN_SELECTED_NOTES", finalString)
        }
        finish()
    }

    /**
     * Example: a baseline of 2000 px and 1200 px visible with the keyboard open gives translationY
     * -800. When the visible height returns to 2000 px or more, the translation goes back to 0.
     */
    private fun adjustForKeyboard() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val currentFrameHeight = rect.height()

        if (windowHeight == 0) {
            windowHeight = currentFrameHeight
        } else {
            if (windowHeight > currentFrameHeight) {
                findViewById<ConstraintLayout>(R.id.newNoteLayout).translationY =
                    -(windowHeight - currentFrameHeight).toFloat()
            } else {
                findViewById<ConstraintLayout>(R.id.newNoteLayout).translationY = 0f
            }
        }
    }

    /**
     * Each call installs a new input filter and new listeners, opens the keyboard on the note
     * field, and shows the dimmed background and the panel.
     */
    private fun showNewNoteInput(view: View?) {
        findViewById<View>(R.id.newNoteBgView).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.newNoteLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.newNoteBgView).setOnClickListener {
            hideNewNoteOnBgClick(it)
        }
        findViewById<AppCompatEditText>(R.id.noteEditText).isFocusable = true
        findViewById<AppCompatEditText>(R.id.noteEditText).isFocusableInTouchMode = true
        findViewById<AppCompatEditText>(R.id.noteEditText).requestFocus()
        // Assigning the array replaces any filters already on the field.
        findViewById<AppCompatEditText>(R.id.noteEditText).filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
            filterNoteInput(source, start, end, dest, dstart, dend)
        })
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(findViewById(R.id.noteEditText), 0)
        findViewById<AppCompatTextView>(R.id.cancelTextView).setOnClickListener {
            cancelNewNote(it)
        }
        findViewById<AppCompatTextView>(R.id.saveTextView).setOnClickListener {
            saveNewNote(it)
        }
    }

    /**
     * Per the InputFilter contract, null accepts the edit unchanged and "" drops the inserted
     * text.
     */
    private fun filterNoteInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // This is the length left once the replaced range is removed. Typing at the caret of a
        // 20-character note gives 20 - 0 = 20, which is rejected. Pasting 10 characters into 15
        // gives 15, which is accepted and yields 25, so saveNewNote checks the length again.
        if (dest.length - (dend - dstart) >= 20) {
            Toast.makeText(
                this,
                resources.getString(R.string.modules_behaviour_add_note_limit_toast),
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }

        // A "|" anywhere in the inserted text rejects the whole insertion, which keeps the stored
        // separator out of notes.
        if (source.contains("|")) {
            Toast.makeText(
                this,
                resources.getString(R.string.modules_behaviour_note_must_not_contain_separator),
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }

        return null
    }

    private fun hideNewNoteOnBgClick(view: View?) {
        hideNewNoteInput()
    }

    private fun cancelNewNote(view: View?) {
        hideNewNoteInput()
    }

    /**
     * setText("") also passes through the installed filter. Because the whole text is replaced,
     * the remaining length is 0 and the clear is accepted.
     */
    fun hideNewNoteInput() {
        findViewById<View>(R.id.newNoteBgView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.newNoteLayout).visibility = View.GONE
        findViewById<View>(R.id.newNoteBgView).setOnClickListener(null)
        findViewById<AppCompatEditText>(R.id.noteEditText).clearFocus()
        findViewById<AppCompatEditText>(R.id.noteEditText).setText("")
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.noteEditText).windowToken, 0)
    }

    /**
     * Checks run in order: empty, then separator, then longer than 20 characters. Any failure
     * shows a toast and leaves the panel open. Exactly 20 characters is accepted.
     */
    private fun saveNewNote(view: View?) {
        val noteText = findViewById<AppCompatEditText>(R.id.noteEditText).text.toString()
        if (noteText.isEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.modules_behavior_add_note_empty_toast),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (noteText.contains("|")) {
            Toast.makeText(
                this,
                resources.getString(R.string.modules_behaviour_note_must_not_contain_separator),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (noteText.length > 20) {
            Toast.makeText(
                this,
                resources.getString(R.string.modules_behaviour_add_note_limit_toast),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // New notes go to index 0 and appear first, and duplicates are not checked.
        notes.add(0, noteText)
        notesAdapter.notifyDataSetChanged()

        hideNewNoteInput()
        notesChanged = true
    }

    inner class NotesAdapter : RecyclerView.Adapter<NotesAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tag_setting, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return notes.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = notes[position]
            holder.noteText.text = item
            // The listener is reset on each bind and captures the holder rather than the position,
            // so a deletion uses the row's position at confirm time.
            holder.deleteButton.setOnClickListener {
                showDeleteDialog(holder, it)
            }
        }

        private fun showDeleteDialog(holder: ViewHolder, view: View?) {
            // Refuses to delete the last remaining note, and the check runs before any dialog
            // opens.
            if (notes.size == 1) {
                Toast.makeText(
                    this@EditAddNotesActivity,
                    R.string.modules_common_keep_at_least_one_note,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            val builder = AlertDialog.Builder(this@EditAddNotesActivity)
            builder.setTitle(null)
            builder.setMessage(R.string.modules_common_delete_confirm_message)
            builder.setPositiveButton(R.string.confirm_caps) { dialog, _ ->
                deleteNote(holder, dialog)
            }
            builder.setNegativeButton(R.string.cancel_caps) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            this@EditAddNotesActivity.showAlertDialog(alertDialog)
        }

        private fun deleteNote(holder: ViewHolder, dialog: DialogInterface) {
            // Read when the user confirms, so earlier removals that shifted rows are accounted
            // for. NO_POSITION only closes the dialog.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                dialog.dismiss()
                return
            }
            notes.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds every row after the removed one. Example: deleting index 1 of 5 leaves 4
            // notes, so rows 1 to 3 are rebound.
            notifyItemRangeChanged(position, notes.size - position)
            notesChanged = true
            dialog.dismiss()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val noteText = itemView.findViewById<TextView>(R.id.noteTextView)
            val deleteButton = itemView.findViewById<ImageView>(R.id.deleteImageView)
        }

    }
}
