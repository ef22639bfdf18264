/*
 * Drives six flows in one Robolectric test and prints one line for each: counting a record through
 * the decoder, serializing a map to JSON, persisting and scheduling an event, describing a font
 * request, reporting a failed task, and loading a small bundle. Each flow builds its own objects,
 * so none of them depends on another having run first.
 */
import app.callbacks.DispatchingCallback
import app.callbacks.FontRequestFactory
import app.core.AbstractDecoderTest
import app.core.ProviderHolder
import app.dispatch.ErrorHandlingExecutor
import app.firestore.tasks.FirestoreTask
import com.google.firebase.firestore.LoadBundleTask
import counters.CounterRecord
import encoders.JsonEncoderConfig
import encoders.ObjectEncoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The host's part: builds each class with the stand-ins and prints what one main entry point gives. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val decoder = AbstractDecoderTest.ListDecoder()
        val record = CounterRecord("launches", "app")
        // Only the first call creates the record, at 1; each later call advances the stored count,
        // so three calls end at 3.
        repeat(3) { decoder.incrementCount(record) }
        println("AbstractDecoder: ${record.name} counted ${record.count}")

        // Ignoring nulls drops "note", and the StringBuilder, having no encoder of its own, is
        // written by the fallback as an object with one "text" field.
        val config = JsonEncoderConfig(emptyMap(), emptyMap(), ObjectEncoder { value, context -> context.add("text", value.toString()) }, true)
        println("ProviderHolder: " + ProviderHolder(config, 0).serialize(mapOf("user" to "ada", "scores" to listOf(3, 5), "note" to null, "since" to StringBuilder("2024"))))

        val store = J1.d_2()
        val work = I1.o_2()
        // This executor runs each task on the calling thread, so persisting and scheduling have
        // finished by the time execute() returns.
        val scheduler = FontRequestFactory(A7.a_2(java.util.concurrent.Executor { it.run() }), A7.a_2(D1.e_2()), C1.w_2(work), A7.a_2(store), A7.a_2(K1.b_2())).get()
        DispatchingCallback(scheduler, C1.j_2("cct"), C1.n_2("hello"), 0).execute()
        // As in the dispatching test, this is one persisted context and event pair and one
        // scheduled attempt numbered 1.
        println("DispatchingCallback: persisted ${store.persisted}, scheduled ${work.scheduled}")

        // Newlines are stripped because the description puts a trailing newline after each
        // certificate.
        println("FontRequestFactory: " + FontRequestFactory("com.example.fonts", "com.example", "name=Inter", listOf(listOf("cert".toByteArray()))).toString().replace("\n", ""))

        val errors = LinkedBlockingQueue<Exception>()
        // onError runs on the worker thread, so a blocking queue carries the exception back to the
        // test thread.
        object : ErrorHandlingExecutor() {
            override fun onError(exception: Exception) {
                errors.add(exception)
            }
        }.execute { error("disk full") }
        // Waits up to five seconds for the worker thread; poll gives null if nothing arrives in
        // time.
        println("DispatchRunnable: onError got ${errors.poll(5, TimeUnit.SECONDS)}")

        // Prefixes the JSON with its own length in characters: 28 characters of JSON become "28"
        // plus the JSON, 30 in all, which totalBytes then counts.
        val document = """{"document":{"name":"doc1"}}""".let { it.length.toString() + it }
        val metadata = """{"metadata":{"id":"demo","createTime":1,"totalDocuments":1,"totalBytes":${document.length}}}"""
        // The metadata gets the same length prefix and goes first, ahead of the one document it
        // announces.
        val bundle = (metadata.length.toString() + metadata + document).byteInputStream()
        val task = LoadBundleTask()
        FirestoreTask(g3.r_2(g3.SyncEngine(g3.LocalStore(g3.Persistence()))), f3.f_2(bundle), task, 7).run()
        println("FirestoreTask: progress ${task.progress}, result ${task.result}")
    }
}
