/*
 * Dispatches one Runnable to one of several callbacks by an integer kind, casting three untyped
 * captured values to the types that callback expects. Kinds 0 to 6 only forward the values to a
 * BiConsumer or static helpers. Kind 7 streams a Firestore bundle from a reader into the local
 * store, reports RUNNING and SUCCESS progress or a failure on a LoadBundleTask, and closes the
 * input stream on every path. Any other kind commits a list of write commands from the Flutter
 * Firestore plugin as one WriteBatch, waits for the commit, and answers through the q_2 reply
 * object.
 */
package app.firestore.tasks

import actions.IndexedRunnable
import android.content.Context
import androidx.fragment.app.J_2
import androidx.fragment.app.z_2
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.WriteBatch
import com.yandex.mobile.ads.impl.a52
import com.yandex.mobile.ads.impl.bp
import com.yandex.mobile.ads.impl.cp
import com.yandex.mobile.ads.impl.f52
import com.yandex.mobile.ads.impl.lq0
import com.yandex.mobile.ads.impl.rt0
import com.yandex.mobile.ads.impl.t90
import com.yandex.mobile.ads.impl.u90
import g3.r_2
import io.flutter.plugins.firebase.firestore.f_2
import io.flutter.plugins.firebase.firestore.q_2
import java.io.IOException
import java.util.Objects

/** Runs one of several captured callbacks, chosen by [kind], with up to three captured values. */
class FirestoreTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    /**
     * Every branch casts its captured values before any try block, so a value of the wrong type
     * throws ClassCastException out of run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                first as BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2>
                second as String
                third as com.google.firebase.remoteconfig.internal.b_2
                // The string goes first and the b_2 value second, matching the BiConsumer's type
                // order.
                first.accept(second, third)
                return
            }
            1 -> {
                first as J_2.c_2
                second as J_2.c_2
                third as androidx.fragment.app.b_2.g_2
                // Only the c fields of both J_2.c_2 values and the o and n fields of the g_2 value
                // reach z_2.a.
                z_2.a(first.c, second.c, third.o, third.n)
                return
            }
            2 -> {
                first as com.monetization.ads.exo.drm.f_2.a_2
                second as com.monetization.ads.exo.drm.f_2
                third as Exception
                com.monetization.ads.exo.drm.f_2.a_2.d(first, second, third)
                return
            }
            3 -> {
                first as com.vungle.ads.internal.load.d_2
                second as Throwable
                third as r4.j_2
                com.vungle.ads.internal.load.d_2.a.a(first, second, third)
                return
            }
            4 -> {
                first as lq0
                second as f52
                third as a52
                lq0.b(first, second, third)
                return
            }
            5 -> {
                first as rt0
                second as Context
                third as cp
                rt0.c(first, second, third)
                return
            }
            6 -> {
                first as t90
                second as bp
                third as u90
                t90.b(first, second, third)
            }
            7 -> {
                // The stream is read before the try so the finally block can close it whatever
                // happens during loading.
                val reader = second as f3.f_2
                val inputStream = reader.b
                third as LoadBundleTask
                first as r_2
                val engine = first.i
                val localStore = engine.a_6
                val persistence = localStore.a
                try {
                    var metadata = reader.c
                    // The first bundle element must be the metadata object. It is cached in
                    // reader.c, and reader.e is reset to 0, so byte counts start after the header.
                    if (metadata == null) {
                        val header = reader.c()
                        if (header !is f3.e_2) {
                            reader.a("Expected first element in bundle to be a metadata object")
                            throw NullPointerException()
                        }
                        metadata = header
                        reader.c = metadata
                        reader.e = 0L
                    }
                    // The check runs through persistence.u0 with the metadata. When it returns
                    // true, the bundle counts as already loaded and SUCCESS is reported at once,
                    // without reading any more elements.
                    val hasNewerBundle = persistence.u0("Has newer bundle", IndexedSupplier(14, localStore, metadata))
                    if (hasNewerBundle as Boolean) {
                        val loadedDocuments: Int = metadata.d
                        val successState = LoadBundleTaskProgress.TaskState.SUCCESS
                        val loadedBytes = metadata.e
                        // Loaded documents and bytes equal the totals from metadata, so listeners
                        // see a complete load. The finally block still closes the stream after
                        // this early return.
                        val result = LoadBundleTaskProgress(
                                loadedDocuments,
                                loadedDocuments,
                                loadedBytes,
                                loadedBytes,
                                null,
                                successState
                        )
                        third.b(result)
                        return
                    }
                    val totalDocuments: Int = metadata.d
                    val taskState = LoadBundleTaskProgress.TaskState.RUNNING
                    val totalBytes = metadata.e
                    // The first event reports zero documents and zero bytes loaded against the
                    // totals from metadata.
                    val running = LoadBundleTaskProgress(0, totalDocuments, 0L, totalBytes, null, taskState)
                    third.c(running)
                    val loader = f3.d_2(localStore, metadata)
                    // Bytes read up to the previous element; progress is reported per element.
                    var previousBytesRead = 0L
                    while (true) {
                        // This repeats the header rule above on every pass, so the loop never
                        // reads elements without cached metadata.
                        if (reader.c == null) {
                            val header = reader.c()
                            if (header !is f3.e_2) {
                                reader.a("Expected first element in bundle to be a metadata object")
                                throw NullPointerException()
                            }
                            reader.c = header
                            reader.e = 0L
                        }
                        // A null element means the stream is exhausted and ends the loop.
                        val element = reader.c() ?: break
                        val bytesRead = reader.e
                        // The loader gets the bytes this element used, not the running total. For
                        // example, if reader.e reads 120 after the first element and 300 after the
                        // second, the loader gets 120 and then 180.
                        val update = loader.a(element, bytesRead - previousBytesRead)
                        // Only non-null results from loader.a are forwarded to the task as
                        // progress.
                        if (update != null) {
                            third.c(update)
                        }
                        previousBytesRead = bytesRead
                    }
                    // Changes are applied through engine.b before persistence.v0 saves the bundle.
                    // If applying throws, the save is skipped and the catch reports failure.
                    val changes = loader.b()
                    engine.b(changes, null)
                    persistence.v0("Save bundle", IndexedRunnable(12, localStore, metadata))
                    val loadedDocuments: Int = metadata.d
                    val successState = LoadBundleTaskProgress.TaskState.SUCCESS
                    val loadedBytes = metadata.e
                    val progressEvent = LoadBundleTaskProgress(loadedDocuments, loadedDocuments, loadedBytes, loadedBytes, null, successState)
                    third.b(progressEvent)
                } catch (e: Exception) {
                    // Every exception in the load is logged and reported to the task as an
                    // INVALID_ARGUMENT failure with the cause attached. This includes the
                    // NullPointerException thrown when the first element is not metadata.
                    n3.k_2.d("Firestore", "Loading bundle failed : %s", e)
                    val code = FirebaseFirestoreException.Code.INVALID_ARGUMENT
                    val failure = FirebaseFirestoreException("Bundle failed to load", code, e)
                    third.a(failure)
                } finally {
                    try {
                        // Closing runs on every path, including the early SUCCESS return. A
                        // failure to close is only logged and never reaches the task.
                        inputStream.close()
                    } catch (e: IOException) {
                        n3.k_2.d("SyncEngine", "Exception while closing bundle", e)
                    }
                }
                return
            }
            else -> {
                // This branch handles every kind outside 0 to 7, including negative values.
                first as io.flutter.plugins.firebase.firestore.f_2.h
                second as List<io.flutter.plugins.firebase.firestore.f_2.t_2>
                third as q_2
                try {
                    // From here on, any exception goes to l7.a_2.b with the reply instead of
                    // leaving run. That covers a null type, path, obj or option and a failed
                    // commit.
                    val firestore = io.flutter.plugins.firebase.firestore.d_2.c(first)
                    firestore.k.a()
                    val batch = WriteBatch(firestore)
                    val mutations = batch.b
                    val batchFirestore = batch.a
                    for (command in second) {
                        val type = command.a
                        Objects.requireNonNull(type)
                        val path = command.b
                        Objects.requireNonNull(path)
                        val obj = command.c
                        // The path string resolves to a document reference. Its key is used to
                        // build raw mutations for deletes and updates.
                        val reference = firestore.d(path)
                        val key = reference.a
                        // DELETE adds a delete, UPDATE adds an update built from obj, and SET adds a
                        // set. Any other type is skipped without error.
                        when (type) {
                            f_2.WriteType.DELETE -> {
                                // Deletes and updates append mutations straight to batch.b, after
                                // batchFirestore.k checks the reference and batch.c() runs.
                                batchFirestore.k(reference)
                                batch.c()
                                val precondition = k3.l_2.c
                                mutations.add(k3.c_2(key, precondition))
                            }
                            f_2.WriteType.UPDATE -> {
                                // Updates and sets require obj; deletes ignore it.
                                Objects.requireNonNull(obj)
                                val updateData = batchFirestore.h.i(obj)
                                batchFirestore.k(reference)
                                batch.c()
                                val precondition = k3.l_2.a(true)
                                val fieldMask = updateData.b
                                val data = updateData.a
                                val transforms = updateData.c
                                mutations.add(k3.k_2(key, data, fieldMask, precondition, transforms))
                            }
                            f_2.WriteType.SET -> {
                                val option = command.d
                                Objects.requireNonNull(option)
                                val merge = option.a
                                // merge wins over mergeFields, and mergeFields is consulted only
                                // when merge is null or false. With neither set, the set
                                // overwrites using SetOptions.c. For example, merge false with
                                // mergeFields a and b uses field-path options for a and b.
                                if (merge != null && merge) {
                                    Objects.requireNonNull(obj)
                                    val mergeOptions = SetOptions.d
                                    batch.b(reference, obj, mergeOptions)
                                } else {
                                    val mergeFields = option.b
                                    if (mergeFields != null) {
                                        val fieldPaths = l7.b_2.b(mergeFields)
                                        Objects.requireNonNull(obj)
                                        val fieldOptions = SetOptions.a(fieldPaths)
                                        batch.b(reference, obj, fieldOptions)
                                    } else {
                                        Objects.requireNonNull(obj)
                                        val overwriteOptions = SetOptions.c
                                        batch.b(reference, obj, overwriteOptions)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    // This blocks the calling thread until the commit finishes. Tasks.await
                    // rejects calls from the main thread, and a failed commit throws into the
                    // catch.
                    Tasks.await(batch.a())
                    val arrayList = third.a
                    // On success a null is inserted at the front of third.a, and the list is
                    // passed to third.b.b.
                    arrayList.add(0, null)
                    third.b.b(arrayList)
                } catch (e: Exception) {
                    l7.a_2.b(third, e)
                }
                return
            }
        }
    }
}
