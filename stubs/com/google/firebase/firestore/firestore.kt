// Stand-in for the Firebase Firestore SDK: an instance that keeps what write batches commit,
// write batches, set options and bundle load tasks.
package com.google.firebase.firestore

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseFirestoreException(message: String, val code: Code, cause: Exception) : Exception(message, cause) {
    enum class Code { INVALID_ARGUMENT }
}

data class LoadBundleTaskProgress(
    val documentsLoaded: Int,
    val totalDocuments: Int,
    val bytesLoaded: Long,
    val totalBytes: Long,
    val exception: Exception?,
    val taskState: TaskState
) {
    enum class TaskState { RUNNING, SUCCESS }
}

/** A bundle load: every progress it is given, then its final progress or its failure. */
class LoadBundleTask : Task<LoadBundleTaskProgress>() {
    val progress = ArrayList<LoadBundleTaskProgress>()

    fun a(exception: Exception) = complete(null, exception)

    fun b(result: LoadBundleTaskProgress) = complete(result, null)

    fun c(update: LoadBundleTaskProgress) {
        progress.add(update)
    }
}

/** How a set writes: [merge] with the given [fieldPaths], or all of them; otherwise it overwrites. */
data class SetOptions(val merge: Boolean, val fieldPaths: List<Any?>?) {
    companion object {
        @JvmField
        val c = SetOptions(false, null)

        @JvmField
        val d = SetOptions(true, null)

        fun a(fieldPaths: List<Any?>) = SetOptions(true, fieldPaths)
    }
}

class WriteBatch(@JvmField val a: FirebaseFirestore) {
    /** The mutations, in the order they were added. */
    @JvmField
    val b = ArrayList<Any>()
    private var committed = false

    /** A set keeps its options where an update keeps its field mask. */
    fun b(reference: DocumentReference, data: Any?, options: SetOptions): WriteBatch {
        // Only logs here, while Firestore throws IllegalArgumentException for a reference from
        // another instance.
        a.k(reference)
        c()
        // Data is kept unparsed, while Firestore's set parses and validates it first.
        b.add(k3.k_2(reference.a, data, options, k3.l_2.c, null))
        return this
    }

    fun c() = check(!committed) { "A write batch can no longer be used after commit() has been called." }

    /** Commits: the instance keeps the mutations. */
    fun a(): Task<Any?> {
        c()
        committed = true
        a.committed.addAll(b)
        // Succeeds at once, while Firestore's commit task completes only when the server
        // acknowledges the write.
        return completed()
    }
}

private fun completed(): Task<Any?> = TaskCompletionSource<Any?>().apply { setResult(null) }.task

class FirebaseFirestore {
    @JvmField
    val k = FirestoreClient()

    @JvmField
    val h = UserDataReader()

    /** Every mutation that a commit handed in, in order. */
    val committed = ArrayList<Any>()

    fun d(path: String?): DocumentReference = DocumentReference(path)

    fun k(reference: DocumentReference) {
        Log.i("StandIn", "FirebaseFirestore.k ${reference.a}")
    }

    /** Clears persistence, which fails once the client has started. */
    fun l(): Task<Any?> {
        if (!k.started) {
            committed.clear()
            return completed()
        }
        return TaskCompletionSource<Any?>().apply {
            setException(IllegalStateException("Persistence can only be cleared before the instance has started"))
        }.task
    }
}

class FirestoreClient {
    var started = false

    fun a() {
        started = true
    }
}

class DocumentReference(@JvmField val a: Any?)

/** Reads an update's map: its data, field mask and (no) transforms. */
class UserDataReader {
    /**
     * Transforms are always empty here, while Firestore's reader turns FieldValue sentinels into
     * transforms.
     */
    fun i(data: Any?): ParsedUpdateData = ParsedUpdateData(data, (data as Map<*, *>).keys.toList(), emptyList<Any?>())
}

class ParsedUpdateData(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)
