/*
 * Formats file-operation messages such as "a -> b: failed", leaving out the arrow part when dst is
 * null and the error part when error is null.
 */
package app.io

import java.io.File

internal fun describeFileOp(src: File, dst: File?, error: String?): String =
    buildFileMessage(src, dst, error)

internal fun buildFileMessage(src: File, dst: File?, error: String?): String = buildString {
    append(src)
    if (dst != null) {
        append(" -> ")
        append(dst)
    }
    if (error != null) {
        append(": ")
        append(error)
    }
}
