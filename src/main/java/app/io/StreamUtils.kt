/*
 * Copies an input stream to an output stream in bufferSize chunks and returns the byte total,
 * closing neither stream.
 */
package app.io

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
internal fun InputStream.copyStream(out: OutputStream, bufferSize: Int): Long {
    val content = ByteArray(bufferSize)
    var bytesRead = read(content)
    var count = 0L
    // Ends when read reports -1 at end of stream.
    while (bytesRead >= 0) {
        out.write(content, 0, bytesRead)
        count += bytesRead
        bytesRead = read(content)
    }
    return count
}
