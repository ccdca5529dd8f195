/*
 * Edits a reading's notes in a dialog: tag chips in a wrapping flex layout above a text field.
 * Save passes a copy of the picked tags and the text to onConfirm, then closes the dialog. The
 * caller fills tags and text before showing it. loadAllTags rebuilds the chip list from
 * NoteTagRepository, adding any picked tag the list has lost. saveDraft and restoreDraft carry
 * tags and unsaved text through a Bundle, and they work both before and after onCreate.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditNoteAlertBinding
import app.binding.RecordNoteChipBinding
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBAlertDialog
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A reading's notes: tags picked from NoteTagRepository's list (a tap toggles one; the last chip
 * opens EditAddNotesActivity to edit that list) and a free text. Save hands both to [onConfirm].
 */
class NoteEditDialog(context: Context) : HBAlertDialog(context) {
    /** The picked tags, in the order they were picked; the caller fills it before showing. */
    val tags = mutableListOf<String>()
    /**
     * The note text. It is copied into the field in onCreate, overwritten on Save, and replaced by
     * restoreDraft.
     */
    var text: String = ""
    var onConfirm: ((List<String>, String) -> Unit)? = null

    private val allTags = mutableListOf<String>()
    /**
     * Null until onCreate, so saveDraft and restoreDraft fall back to text while the view does not
     * exist yet.
     */
    private var binding: EditNoteAlertBinding? = null
    private val adapter = TagAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EditNoteAlertBinding.bind(setBindingContentView(R.layout.alert_edit_note)).also { binding = it }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        binding.titleTextView.setText(R.string.select_notes_text)
        binding.noteEditText.setText(text)
        binding.notesRecyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.notesRecyclerView.adapter = adapter
        binding.saveButton.setOnClickListener {
            text = binding.noteEditText.text.toString()
            // A copy is passed, so later chip taps cannot change the list the listener received.
            onConfirm?.invoke(tags.toList(), text)
            dismiss()
        }
        // Runs after the adapter is attached, so its notifyDataSetChanged fills the chips.
        loadAllTags()
    }

    /** Reads the tag list again (it may have been edited meanwhile); picked tags stay listed. */
    fun loadAllTags() {
        allTags.clear()
        allTags.addAll(NoteTagRepository.getDefaultNotes(context))
        // With picked ["late"] and stored ["rest", "meal"], allTags becomes ["rest", "meal",
        // "late"], so a tag removed from the list can still be unpicked.
        tags.filterNot { it in allTags }.forEach { allTags.add(it) }
        adapter.notifyDataSetChanged()
    }

    fun saveDraft(): Bundle = Bundle().apply {
        putStringArrayList("tags", ArrayList(tags))
        // Takes the live field text when the view exists, because text only updates on Save.
        putString("text", binding?.noteEditText?.text?.toString() ?: text)
    }

    fun restoreDraft(draft: Bundle) {
        draft.getStringArrayList("tags")?.let { tags.clear(); tags.addAll(it) }
        text = draft.getString("text") ?: text
        binding?.noteEditText?.setText(text)
        loadAllTags()
    }

    // The names the health record editor calls the same members by.
    fun setNote(note: String) { text = note }
    fun setOnSaveListener(listener: (List<String>, String) -> Unit) { onConfirm = listener }
    fun saveState() = saveDraft()
    fun restoreState(state: Bundle) = restoreDraft(state)
    fun refresh() = loadAllTags()

    private inner class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The extra item is the edit chip, always last.
        override fun getItemCount() = allTags.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(RecordNoteChipBinding.inflate(layoutInflater, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val chip = RecordNoteChipBinding.bind(holder.itemView)
            val isEditChip = position == allTags.size
            chip.editImageView.visibility = if (isEditChip) View.VISIBLE else View.GONE
            chip.noteTextView.visibility = if (isEditChip) View.GONE else View.VISIBLE
            if (isEditChip) {
                // Views are recycled, so a state left from a tag chip must be cleared.
                chip.root.isSelected = false
                chip.root.setOnClickListener { context.startActivity(Intent(context, EditAddNotesActivity::class.java)) }
                return
            }
            val tag = allTags[position]
            chip.noteTextView.text = tag
            chip.root.isSelected = tag in tags
            chip.root.setOnClickListener {
                // remove returns false when the tag was not picked, so one tap toggles it; add
                // appends, which keeps the tags in the order they were picked.
                if (!tags.remove(tag)) tags.add(tag)
                // The holder's current position is used instead of the captured one, which may be
                // stale once the list has been rebuilt.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
