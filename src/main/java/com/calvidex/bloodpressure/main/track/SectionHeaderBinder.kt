package com.calvidex.bloodpressure.main.track

import app.binding.ConfirmDialogBinding

/** Fills an editor's header: its title, and the close icon that runs [onClose]. */
object SectionHeaderBinder {
    fun bind(header: ConfirmDialogBinding, title: String, onClose: () -> Unit) {
        header.titleTextView.text = title
        header.closeImageView.setOnClickListener { onClose() }
    }
}
