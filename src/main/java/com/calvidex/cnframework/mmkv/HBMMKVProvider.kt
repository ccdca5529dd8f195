/*
 * Supplies the content URI under which HBMMKV sends and listens for change notifications. The
 * provider itself stores nothing, so queries return null and update and delete report zero rows.
 */
package com.calvidex.cnframework.mmkv

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class HBMMKVProvider : ContentProvider() {

    companion object {
        /**
         * Built once from the first context passed in and reused by every later call.
         */
        private var contentProviderUri: Uri? = null

        fun getContentUri(context: Context): Uri? {
            if (contentProviderUri == null) {
                contentProviderUri = Uri.parse("content://" + context.packageName + AUTHORITY_NAME)
            }

            return contentProviderUri
        }

        private const val AUTHORITY_NAME = ".hbmmkv_provider"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun onCreate(): Boolean {
        // Returning true lets the provider load, since there is nothing to set up.
        return true
    }

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
