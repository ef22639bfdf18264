// Stand-in for Firebase Firestore's bundles: the reader, the metadata and the loader.
package f3

import com.google.firebase.firestore.LoadBundleTaskProgress
import g3.LocalStore
import org.json.JSONObject
import java.io.InputStream

/**
 * Reads a bundle from [b]: elements one after another, each its byte length in decimal followed
 * by that many bytes of JSON. [e] counts the bytes read.
 */
class f_2(@JvmField val b: InputStream) {
    @JvmField
    var c: e_2? = null

    @JvmField
    var e: Long = 0L

    /** The next element: metadata as an [e_2], any other as its JSON; null at the end. */
    fun c(): Any? {
        var length = 0
        var digits = 0
        var next = b.read()
        while (next in '0'.code..'9'.code) {
            length = length * 10 + (next - '0'.code)
            digits++
            next = b.read()
        }
        if (digits == 0) {
            if (next == -1) {
                return null
            }
            a("Expected the length of an element")
        }
        val bytes = ByteArray(length)
        bytes[0] = next.toByte()
        // A short read is not caught here: readNBytes stops early at the end of the stream and
        // leaves the rest zero, where Firestore's bundle reader fails on a truncated element.
        b.readNBytes(bytes, 1, length - 1)
        e += digits + length
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        val metadata = json.optJSONObject("metadata") ?: return json
        return e_2(metadata.getString("id"), metadata.getLong("createTime"), metadata.getInt("totalDocuments"), metadata.getLong("totalBytes"))
    }

    fun a(message: String) {
        throw IllegalArgumentException("Invalid bundle: $message")
    }
}

/** A bundle's metadata: id, create time, total documents and total bytes. */
class e_2(@JvmField val a: String, @JvmField val b: Long, @JvmField val d: Int, @JvmField val e: Long)

/** Takes a bundle's documents, with a progress for each. */
class d_2(private val localStore: LocalStore, private val metadata: e_2) {
    /**
     * Documents only gather in this list and localStore is never used, whereas Firestore's bundle
     * loader writes them through its local store when changes are applied.
     */
    private val documents = ArrayList<JSONObject>()
    private var bytesLoaded = 0L

    /** A progress when [element] is a document; null for any other element. */
    fun a(element: Any, bytes: Long): LoadBundleTaskProgress? {
        bytesLoaded += bytes
        if (element !is JSONObject || !element.has("document")) {
            return null
        }
        documents.add(element.getJSONObject("document"))
        return LoadBundleTaskProgress(documents.size, metadata.d, bytesLoaded, metadata.e, null, LoadBundleTaskProgress.TaskState.RUNNING)
    }

    /** The documents taken. */
    fun b(): Any? = documents
}
