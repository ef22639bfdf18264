/*
 * Robolectric tests for FirestoreTask, which is built from three arguments and a trailing integer
 * kind that picks what run() does. One test checks that simple kinds pass their arguments, in
 * order, to a callback or a logging target. Another feeds kind 7 length-prefixed bundle streams
 * and checks the progress, the result, the stored bundles and the closing of each stream. A third
 * turns write commands into a committed batch with kind 8.
 */
package app.firestore.tasks

import androidx.fragment.app.J_2
import androidx.fragment.app.b_2
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.LoadBundleTaskProgress.TaskState.RUNNING
import com.google.firebase.firestore.LoadBundleTaskProgress.TaskState.SUCCESS
import com.google.firebase.firestore.SetOptions
import com.yandex.mobile.ads.impl.*
import io.flutter.plugins.firebase.firestore.Reply
import io.flutter.plugins.firebase.firestore.d_2
import io.flutter.plugins.firebase.firestore.f_2
import io.flutter.plugins.firebase.firestore.f_2.DocumentOption
import io.flutter.plugins.firebase.firestore.f_2.WriteType
import io.flutter.plugins.firebase.firestore.q_2
import k3.l_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class FirestoreTaskTest {
    private fun logged() = ShadowLog.getLogsForTag("StandIn").last().msg

    @Test
    fun kindsReachTheirTargets() {
        val seen = ArrayList<Any?>()
        val config = com.google.firebase.remoteconfig.internal.b_2()
        // Kind 0 calls the BiConsumer given first with the second and third arguments.
        FirestoreTask(BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2> { key, value -> seen.add(key to value) }, "k", config, 0).run()
        assertEquals(listOf("k" to config), seen)
        // Kind 1 unwraps fields: c of each operation, then o and n of the effect, which gives "in
        // out o n".
        FirestoreTask(J_2.c_2("in"), J_2.c_2("out"), b_2.g_2("o", "n"), 1).run()
        assertEquals("z_2.a in out o n", logged())
        val calls = listOf(
            "f_2.a_2.d" to listOf(com.monetization.ads.exo.drm.f_2.a_2(), com.monetization.ads.exo.drm.f_2(), Exception("drm")),
            "d_2.a.a" to listOf(com.vungle.ads.internal.load.d_2(), Throwable("load"), r4.j_2()),
            "lq0.b" to listOf(lq0(), f52(), a52()),
            "rt0.c" to listOf(rt0(), RuntimeEnvironment.getApplication(), cp()),
            "t90.b" to listOf(t90(), bp(), u90())
        )
        // The list index plus 2 is the kind, so kinds 2 to 6 are covered, and each target logs its
        // three arguments in order.
        for ((kind, call) in calls.withIndex()) {
            val (target, values) = call
            FirestoreTask(values[0], values[1], values[2], kind + 2).run()
            assertEquals("$target ${values.joinToString(" ")}", logged())
        }
    }

    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in each one.
     */
    private var closed = 0

    /**
     * Each element is written as its length followed by itself, so {"a":1} becomes 7{"a":1}. Kind
     * 7 reads the stream into a new task, which is returned.
     */
    private fun load(client: g3.r_2, vararg elements: String): LoadBundleTask {
        val task = LoadBundleTask()
        val stream = object : ByteArrayInputStream(elements.joinToString("") { it.length.toString() + it }.toByteArray()) {
            override fun close() {
                closed++
            }
        }
        FirestoreTask(client, f3.f_2(stream), task, 7).run()
        return task
    }

    @Test
    fun bundleLoadsOnceWithProgressAndFailsWhenBad() {
        val store = g3.LocalStore(g3.Persistence())
        val client = g3.r_2(g3.SyncEngine(store))
        val documents = listOf("""{"document":{"name":"d1"}}""", """{"document":{"name":"d2"}}""")
        // A size includes its prefix. Each 26-character document is "26" plus 26 characters, or 28
        // bytes, so the total is 56.
        val sizes = documents.map { (it.length.toString() + it).length.toLong() }
        val total = sizes.sum()
        // totalBytes covers only the documents; the metadata element adds no loaded bytes.
        val metadata = """{"metadata":{"id":"b1","createTime":5,"totalDocuments":2,"totalBytes":$total}}"""
        val first = load(client, metadata, *documents.toTypedArray())
        // One RUNNING update comes after the metadata and one after each document, with bytes
        // going 0, 28, 56.
        assertEquals(listOf(
            LoadBundleTaskProgress(0, 2, 0, total, null, RUNNING),
            LoadBundleTaskProgress(1, 2, sizes[0], total, null, RUNNING),
            LoadBundleTaskProgress(2, 2, total, total, null, RUNNING)
        ), first.progress)
        val done = LoadBundleTaskProgress(2, 2, total, total, null, SUCCESS)
        assertEquals(done, first.result)
        // Both documents reach the client in one applied batch, in stream order.
        assertEquals("[[{\"name\":\"d1\"}, {\"name\":\"d2\"}]]", client.i.applied.toString())
        assertEquals(setOf("b1"), store.bundles.keys)

        // Loading the same bundle id again finishes with the same final progress and no RUNNING
        // updates.
        val again = load(client, metadata, *documents.toTypedArray())
        assertEquals(done, again.result)
        assertEquals(emptyList<LoadBundleTaskProgress>(), again.progress)

        // Two failing streams: one starts with a document instead of metadata, and one is not
        // JSON. Both fail with INVALID_ARGUMENT.
        for (bad in listOf(load(client, documents[0]), load(client, "{bad"))) {
            assertEquals(FirebaseFirestoreException.Code.INVALID_ARGUMENT, (bad.exception as FirebaseFirestoreException).code)
        }
        // Each of the four loads, good or bad, closes its stream once.
        assertEquals(4, closed)
    }

    @Test
    fun batchCommandsBecomeMutationsAndCommit() {
        val app = f_2.h("batch")
        val answers = ArrayList<Any?>()
        // With neither option given, a SET overwrites, as c/5 shows with SetOptions.c.
        val none = DocumentOption(null, null)
        val commands = listOf(
            f_2.t_2(WriteType.DELETE, "c/1", null, none),
            f_2.t_2(WriteType.UPDATE, "c/2", mapOf("a" to 1), none),
            f_2.t_2(WriteType.SET, "c/3", mapOf("b" to 2), DocumentOption(true, listOf(listOf("x")))),
            f_2.t_2(WriteType.SET, "c/4", mapOf("c" to 3), DocumentOption(false, listOf(listOf("c", "d")))),
            f_2.t_2(WriteType.SET, "c/5", mapOf("e" to 4), none),
            f_2.t_2(WriteType.GET, "c/6", null, none)
        )
        // Kind 8 builds one batch and commits it. The reply gets null followed by the given list's
        // items.
        FirestoreTask(app, commands, q_2(arrayListOf("ok"), Reply { answers.add(it) }), 8).run()
        // DELETE gives a k3.c_2, and UPDATE gives a k3.k_2 masked by the map's keys. A true merge
        // flag wins over its paths, so c/3 gets SetOptions.d. A false flag with paths merges them
        // joined by dots, as c.d. GET adds nothing.
        val committed = listOf(
            k3.c_2("c/1", l_2.c),
            k3.k_2("c/2", mapOf("a" to 1), listOf("a"), l_2.a(true), emptyList<Any?>()),
            k3.k_2("c/3", mapOf("b" to 2), SetOptions.d, l_2.c, null),
            k3.k_2("c/4", mapOf("c" to 3), SetOptions.a(listOf("c.d")), l_2.c, null),
            k3.k_2("c/5", mapOf("e" to 4), SetOptions.c, l_2.c, null)
        )
        assertEquals(committed, d_2.c(app).committed)
        assertEquals(listOf(listOf(null, "ok")), answers)

        // A null path in the second command fails the whole batch, so even the DELETE before it is
        // not added to committed.
        val broken = listOf(commands[0], f_2.t_2(WriteType.SET, null, mapOf("f" to 5), none))
        FirestoreTask(app, broken, q_2(arrayListOf(), Reply { answers.add(it) }), 8).run()
        assertEquals("NullPointerException", (answers[1] as List<*>)[0])
        assertEquals(committed, d_2.c(app).committed)
    }
}
