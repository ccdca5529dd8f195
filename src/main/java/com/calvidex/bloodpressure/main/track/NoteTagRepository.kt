package com.calvidex.bloodpressure.main.track

import android.content.Context
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.mmkv.HBMMKV

/**
 * The note tags a reading can be given, kept in MMKV as one "|"-joined string (a tag never holds
 * "|"). Until the user edits them, the app's default tags are offered.
 */
object NoteTagRepository {
    private const val KEY = "MMKV_CAN_SELECTED_NOTES"

    fun getDefaultNotes(context: Context): List<String> {
        val saved = HBMMKV.getString(KEY, "")
        // An empty stored string means never edited. Saving an empty list stores "" and brings the
        // defaults back.
        if (saved.isEmpty()) return context.resources.getStringArray(R.array.default_note_tags).toList()
        // Empty pieces are dropped.
        return saved.split("|").filter { it.isNotEmpty() }
    }

    fun saveSelectedNotes(tags: List<String>) {
        // A tag holding "|" would split apart when read back; NameInputDialog rejects such names.
        HBMMKV.putString(KEY, tags.joinToString("|"))
    }
}
