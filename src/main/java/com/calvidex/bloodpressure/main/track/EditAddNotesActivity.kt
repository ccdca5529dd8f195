/*
 * Lets the user edit a list of note tags, adding new ones at the top, deleting with a confirmation
 * and reordering, then persists them through NoteTagRepository. The tags list is the state shared
 * by the activity, the NotesAdapter that draws it as chips in a Flexbox layout, and the
 * SwipeDeleteCallback attached through ItemTouchHelper. Every add, delete or move sets changed,
 * which decides whether Save writes and whether Back asks before leaving. tags and changed are
 * kept across recreation in the saved instance state.
 */
package com.calvidex.bloodpressure.main.track

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.binding.EditAddNotesBinding

import com.google.android.flexbox.FlexboxLayoutManager
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.analytics.HBAnalytics
import insets.WindowInsetsHelper

class EditAddNotesActivity : BaseBloodPressureActivity() {
    private lateinit var binding: EditAddNotesBinding
    private val tagAdapter = NotesAdapter()

    private val tags = mutableListOf<String>()
    /**
     * True once any add, delete or move has happened; restored from saved state so recreation
     * keeps the unsaved flag.
     */
    private var changed = false
    /**
     * The open add-note dialog, if any; used to block a second dialog and to dismiss it in
     * onDestroy.
     */
    private var noteDialog: NameInputDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditAddNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar)
        WindowInsetsHelper.applyRootInsets(this, binding.root)
        binding.toolbar.title = "编辑笔记"
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }

        // Saved state takes priority over the repository defaults, so edits made before recreation
        // are not replaced by the stored list.
        val initialTags = savedInstanceState?.getStringArrayList("tags")
        if (initialTags != null) {
            tags.addAll(initialTags)
        } else {
            tags.addAll(NoteTagRepository.getDefaultNotes(this))
        }
        changed = savedInstanceState?.getBoolean("changed") ?: false

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(2)
        binding.notesRecyclerView.layoutManager = flexboxLayoutManager
        binding.notesRecyclerView.adapter = tagAdapter

        // The adapter is handed to the callback so touch gestures on the list can reach it.
        val callback = SwipeDeleteCallback(tagAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.notesRecyclerView)

        binding.newNoteButtonLayout.setOnClickListener {
            onAddNoteClick(it)
        }
        binding.saveButton.setOnClickListener {
            onSaveClick(it)
        }
        HBAnalytics.logEvent(this,"edit_add_notes","viewed")
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog's window from leaking when the activity is destroyed
        // while it is open.
        noteDialog?.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("tags", ArrayList(tags))
        outState.putBoolean("changed", changed)
        super.onSaveInstanceState(outState)
    }

    /**
     * An unchanged list exits at once; otherwise confirm saves and then exits, and cancel exits
     * without saving.
     */
    private fun onBackClick(view: View) {
        if (!changed) {
            finish()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setCustomTitle(null)
        builder.setMessage(R.string.save_changes_desc)
        builder.setPositiveButton(R.string.confirm) { dialog, _ ->
            onSaveAndExitConfirmed(dialog)
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            onDiscardConfirmed(dialog)
        }
        showDialog(builder.create())
    }

    private fun onSaveAndExitConfirmed(dialog: DialogInterface) {
        NoteTagRepository.saveSelectedNotes(tags)
        dialog.dismiss()
        finish()
    }

    private fun onDiscardConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        finish()
    }

    private fun onAddNoteClick(view: View) {
        showAddNoteDialog()
    }

    /**
     * Skips the write when nothing was edited.
     */
    private fun onSaveClick(view: View) {
        if (changed) {
            NoteTagRepository.saveSelectedNotes(tags)
        }
        finish()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        noteDialog = null
    }

    private fun showAddNoteDialog() {
        // Ignores repeated clicks while a dialog is already on screen.
        if (noteDialog?.isShowing == true) {
            return
        }
        // New names go to index 0 so they appear first; notifyDataSetChanged rebinds every chip
        // because all existing positions shift by one.
        val dialog = NameInputDialog(this) { name ->
            tags.add(0, name)
            tagAdapter.notifyDataSetChanged()
            changed = true
        }
        // Clearing noteDialog on dismiss lets the next click open a fresh dialog.
        dialog.setOnDismissListener { dismissedDialog ->
            onDialogDismissed(dismissedDialog)
        }
        dialog.show()
        noteDialog = dialog
    }

    inner class NotesAdapter : RecyclerView.Adapter<NotesAdapter.TagViewHolder>() {
        inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val noteTextView = itemView.findViewById<TextView>(R.id.noteTextView)
            val deleteImageView = itemView.findViewById<ImageView>(R.id.deleteImageView)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): TagViewHolder {
            val view =
                LayoutInflater.from(
                    parent.context,
                ).inflate(R.layout.item_drag_chip, parent, false)
            return TagViewHolder(view)
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val tag = tags[position]
            holder.noteTextView.text = tag
            // The listener captures the holder rather than the position, so deletion uses the
            // holder's adapter position at the moment of confirmation.
            holder.deleteImageView.setOnClickListener {
                onTagClick(holder, it)
            }
        }

        override fun getItemCount(): Int {
            return tags.size
        }

        /**
         * At least one tag must remain: with exactly one tag, a toast is shown and no dialog
         * opens.
         */
        private fun onTagClick(holder: TagViewHolder, view: View) {
            if (tags.size == 1) {
                Toast.makeText(this@EditAddNotesActivity, R.string.at_least_one_tag, Toast.LENGTH_SHORT).show()
                return
            }
            val builder = AlertDialog.Builder(this@EditAddNotesActivity)
            builder.setCustomTitle(null)
            builder.setMessage(R.string.delete_tag_sure)
            builder.setPositiveButton(R.string.confirm) { dialog, _ ->
                onDeleteConfirmed(holder, dialog)
            }
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                onDeleteCancelled(dialog)
            }
            showDialog(builder.create())
        }

        private fun onDeleteConfirmed(holder: TagViewHolder, dialog: DialogInterface) {
            val position = holder.adapterPosition
            tags.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows after the removed one, whose indexes moved down; e.g. removing
            // index 1 from 5 tags leaves 4 and refreshes positions 1 to 3.
            notifyItemRangeChanged(position, tags.size - position)
            changed = true
            dialog.dismiss()
        }

        private fun onDeleteCancelled(dialog: DialogInterface) {
            dialog.dismiss()
        }

        /**
         * Removes then reinserts, so toPosition is an index into the list after removal; moving 0
         * to 2 in [a, b, c] gives [b, c, a].
         */
        fun moveTag(fromPosition: Int, toPosition: Int) {
            val tag = tags.removeAt(fromPosition)
            tags.add(toPosition, tag)
            notifyItemMoved(fromPosition, toPosition)
            changed = true
        }
    }
}
