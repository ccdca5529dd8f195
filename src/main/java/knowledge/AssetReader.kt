/*
 * Loads a bundled asset from the application context as a UTF-8 string; readAsset only forwards to
 * readAssetContent.
 */
package knowledge

import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.analytics.reportException

import java.io.InputStream

object AssetReader {
    
    fun readAsset(fileName: String): String {
        return readAssetContent(fileName)
    }
    
    fun readAssetContent(fileName: String): String {
        try {
            val inputStream: InputStream = HBApplication.context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, charset("UTF-8"))
        } catch (e: Exception) {
            e.reportException()
            return ""
        }
    }
}
