/*
 * File helpers that read and write whole contents. readText decodes through readAll, and writeText
 * encodes and then delegates to writeBytes, which replaces the file's content; both default to
 * UTF-8.
 */
package app.io

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

@Throws(IOException::class)
internal fun File.readText(charset: Charset = Charsets.UTF_8): String {
    // use closes the reader, and its stream, even when reading throws.
    return InputStreamReader(FileInputStream(this), charset).use { it.readAll() }
}

internal fun File.writeBytes(content: ByteArray) {
    FileOutputStream(this).use { stream ->
        stream.write(content)
    }
}

internal fun File.writeText(text: String, charset: Charset = Charsets.UTF_8) {
    writeBytes(text.toByteArray(charset))
}
