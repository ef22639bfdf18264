/*
 * Helpers that read a whole stream as text and close a resource without throwing.
 */
package common

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object CommonUtils {
    /**
     * Decodes as UTF-8, the bufferedReader default, and leaves the stream open for the caller to
     * close.
     */
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.bufferedReader().readText()

    /** Closes [closeable] when there is one; a failure to close is logged with [message]. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
