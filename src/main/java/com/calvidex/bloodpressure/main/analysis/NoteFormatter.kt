package com.calvidex.bloodpressure.main.analysis

/**
 * 记录备注的展示文本：标签以 "|" 分隔保存，显示为 "# 标签"，其后接完整备注，
 * 例如 ("饭后|运动后", "有点头晕") -> "# 饭后 # 运动后 有点头晕"；都为空时为空串。
 */
object NoteFormatter {
    /**
     * Null tags or a null note count as empty. Tags are trimmed and blank ones dropped.
     */
    fun formatNotes(tags: String?, note: String?): String =
        ((tags ?: "").split("|").filter { it.isNotBlank() }.map { "# ${it.trim()}" } + (note ?: "").trim())
            .filter { it.isNotBlank() }
            .joinToString(" ")
}
