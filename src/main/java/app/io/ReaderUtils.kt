package app.io

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/** Reads all of this reader's content to a string. */
@Throws(IOException::class)
internal fun Reader.readAll() = StringWriter().also { copyReader(it) }.toString()

/**
 * Copies characters from this [Reader] to [out].
 *
 * @param out The `Writer` to copy characters to.
 * @param bufferSize The size of the buffer used to copy characters.
 * @return The number of characters copied.
 */
@Throws(IOException::class)
internal fun Reader.copyReader(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val content = CharArray(bufferSize)
    var bytesRead = read(content)
    var count = 0L
    // Loops until read returns -1. bytesRead counts characters, and the Long total does not
    // overflow past Int.MAX_VALUE characters.
    while (bytesRead >= 0) {
        out.write(content, 0, bytesRead)
        count += bytesRead
        bytesRead = read(content)
    }
    return count
}
