/*
 * Robolectric tests for DispatchRunnable. It is built from an integer kind and two arguments, or
 * from a callback and a runnable, and it hands the arguments to the target that the kind selects.
 * Each case runs one on the test thread and then checks a side effect: a StandIn log line, a
 * collection that a target fills, a TaskCompletionSource, or what escapes run(). Some checks read
 * state left by an earlier step, so the steps inside a test must keep their order.
 */
package app.dispatch

import androidx.appcompat.app.v_2
import androidx.fragment.app.J_2
import androidx.fragment.app.b_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.mobile.ads.impl.*
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.firestore.Reply
import io.flutter.plugins.firebase.firestore.f_2
import io.flutter.plugins.firebase.firestore.x_2
import io.flutter.plugins.firebase.firestore.z_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    /**
     * Gives the newest StandIn log message. Only the last line is read, so each check must come
     * straight after its own run.
     */
    private fun logged() = ShadowLog.getLogsForTag("StandIn").last().msg

    @Test
    fun exceptionsFromTasksReachOnErrorAndErrorsLeaveRun() {
        // A blocking queue polled with a timeout, because onError may run on the executor's
        // thread. poll gives null if nothing arrives within five seconds.
        val errors = LinkedBlockingQueue<Exception>()
        val executor = object : ErrorHandlingExecutor() {
            override fun onError(exception: Exception) {
                errors.add(exception)
            }
        }
        val failure = IllegalStateException("boom")
        executor.execute { throw failure }
        assertSame(failure, errors.poll(5, TimeUnit.SECONDS))
        // Kind 0 wraps the runnable in the executor's Worker. An Error is expected to leave run()
        // rather than reach onError, unlike the Exception above.
        assertThrows(AssertionError::class.java) { DispatchRunnable(0, Runnable { throw AssertionError() }, executor.Worker {}).run() }
    }

    @Test
    fun onDemandReportWritesTheCountsThenReports() {
        val controller = M2.Controller()
        // The keys checked below hold these counts as "3" and "1".
        val recorder = M2.y_2(controller, M2.Counters(AtomicInteger(3), AtomicInteger(1)))
        val error = FlutterError("dart")
        DispatchRunnable(1, recorder, error).run()
        // The keys are written even while the controller has no settings provider.
        assertEquals(mapOf("com.crashlytics.on-demand.recorded-exceptions" to "3", "com.crashlytics.on-demand.dropped-exceptions" to "1"), controller.keys)
        // Until Controller.o is set, this message is logged. The Controller.g report follows only
        // once a provider exists.
        assertEquals("settingsProvider not set", ShadowLog.getLogsForTag("FirebaseCrashlytics").last().msg)
        controller.o = M2.SettingsProvider()
        DispatchRunnable(1, recorder, error).run()
        assertEquals("Controller.g ${Thread.currentThread().name} $error true", logged())
    }

    @Test
    fun callbackFollowsTheRunnableEvenWhenItThrows() {
        val order = ArrayList<String>()
        val callback = object : v_2.a_2 {
            override fun a() {
                order.add("callback")
            }
        }
        DispatchRunnable(callback, Runnable { order.add("run") }).run()
        // When the runnable throws, its callback still runs, and the same exception leaves run().
        assertThrows(IllegalStateException::class.java) { DispatchRunnable(callback, Runnable { throw IllegalStateException() }).run() }
        assertEquals(listOf("run", "callback", "callback"), order)
    }

    @Test
    fun fragmentOperationsCompleteAndAreRemoved() {
        val operation = J_2.c_2(null)
        val effect = b_2.g_2(null, null)
        DispatchRunnable(3, operation, effect).run()
        assertSame(effect, operation.completedWith)
        val controller = J_2()
        val done = J_2.b_2()
        val other = J_2.b_2()
        // done sits in both b and c. Kind 4 must drop it from both lists and keep other in b.
        controller.b.addAll(listOf(done, other))
        controller.c.add(done)
        DispatchRunnable(4, controller, done).run()
        assertEquals(listOf(other), controller.b)
        assertEquals(emptyList<J_2.b_2>(), controller.c)
    }

    @Test
    fun sdkKindsReachTheirTargets() {
        // Each entry holds a kind, the Class.method its target logs under, and the two arguments.
        // The arguments are logged in order, so a swap would show. Kinds 18 and 21 log a plain
        // list and set as [1] and [2].
        val calls = listOf(
            Triple(5, "g_2.a_2.b", com.applovin.exoplayer2.d.g_2.a_2() to com.applovin.exoplayer2.d.g_2()),
            Triple(6, "w_2.a", com.applovin.exoplayer2.l.w_2() to com.applovin.exoplayer2.l.w_2.b_2()),
            Triple(7, "f_2.a_2.b", com.monetization.ads.exo.drm.f_2.a_2() to com.monetization.ads.exo.drm.f_2()),
            Triple(8, "L_2.b.c", com.vungle.ads.L_2() to com.vungle.ads.k0_2()),
            Triple(9, "c_2.a.e", com.vungle.ads.internal.c_2() to com.vungle.ads.k0_2()),
            Triple(10, "c_2.c.b", com.vungle.ads.internal.load.c_2() to com.vungle.ads.internal.downloader.c_2()),
            Triple(11, "a_2.a", com.vungle.ads.internal.platform.a_2() to O.a_2()),
            Triple(12, "ad1.f", s5_2() to ad1()),
            Triple(13, "il1.k", il1() to il1.a_2()),
            Triple(14, "k32.a_2.i", k32.a_2() to lu()),
            Triple(15, "oe.a_2.j", oe.a_2() to lu()),
            Triple(16, "pj.e", pj() to z5_2()),
            Triple(17, "rg.b", rg() to m3_2()),
            Triple(18, "ty0.c", ty0() to arrayListOf(1)),
            Triple(19, "ug.b", ug() to z5_2()),
            Triple(20, "vb.b", vb() to ub()),
            Triple(21, "vf0.b", hashSetOf(2) to mh0()),
            Triple(22, "wc1.f", s5_2() to wc1()),
            Triple(23, "xc1.b", xc1() to dj0())
        )
        for ((kind, target, values) in calls) {
            DispatchRunnable(kind, values.first, values.second).run()
            assertEquals("$target ${values.first} ${values.second}", logged())
        }
    }

    @Test
    fun viewChangesMoveReferencesAndStoreTheLimboFreeVersion() {
        val store = i3.n_2()
        // The fifth and sixth places hold 5L and 1L. Kind 24 is expected to make the sixth 5L too,
        // as updated shows.
        store.k.put(7, i3.k0_2("query", 7, 0, "purpose", 5L, 1L, "token", "resume"))
        // The first change adds a and b and the second removes a, so the net result is b alone.
        val changes = arrayListOf(i3.o_2(7, true, listOf("a", "b"), listOf()), i3.o_2(7, false, listOf(), listOf("a")))
        DispatchRunnable(24, store, changes).run()
        assertEquals(setOf(i3.c_2("b", 7)), (store.h.c as W2.e_2<*>).items)
        assertEquals(setOf(i3.c_2("b", 7)), (store.h.d as W2.e_2<*>).items)
        assertEquals(listOf<Any?>("a"), store.a.delegate.removed)
        val updated = i3.k0_2("query", 7, 0, "purpose", 5L, 5L, "token", "resume")
        assertEquals(updated, store.k.get(7))
        // After this run, store.i holds exactly one save: the updated entry.
        DispatchRunnable(24, store, arrayListOf(i3.o_2(7, false, listOf(), listOf()))).run()
        assertEquals(listOf(updated), store.i.saved)
        val unknown = arrayListOf(i3.o_2(9, false, listOf(), listOf()))
        // Target 9 is not in store.k, so this run must fail with this exact message.
        assertEquals("Can't set limbo-free snapshot version for unknown target: 9",
            assertThrows(IllegalStateException::class.java) { DispatchRunnable(24, store, unknown).run() }.message)
    }

    @Test
    fun pluginRegistryGetsTheAppAndSource() {
        val app = v2.f_2()
        val source = TaskCompletionSource<Any?>()
        DispatchRunnable(25, app, source).run()
        assertEquals("FlutterFirebasePluginRegistry.b $app $source", logged())
    }

    @Test
    fun firestoreRepliesLeadWithNull() {
        val answers = ArrayList<Any?>()
        val reply = Reply { answers.add(it) }
        // With true, kind 26 is expected to leave DEBUG in n3.k_2.a_6; with false, as below, WARN.
        DispatchRunnable(26, true, z_2(arrayListOf<Any?>("x"), reply)).run()
        assertEquals(n3.k_2.b_2.DEBUG, n3.k_2.a_6)
        // A string where a list belongs. The failure comes back through the reply instead of out
        // of run().
        DispatchRunnable(26, false, z_2("not a list", reply)).run()
        assertEquals(n3.k_2.b_2.WARN, n3.k_2.a_6)
        val app = f_2.h("replies")
        DispatchRunnable(27, app, x_2(arrayListOf<Any?>(), reply)).run()
        io.flutter.plugins.firebase.firestore.d_2.c(app).k.a()
        // From now on the same kind-27 call must answer with an ExecutionException instead of
        // [null].
        DispatchRunnable(27, app, x_2(arrayListOf<Any?>(), reply)).run()
        // Successful answers lead with null and then the values. Failed answers lead with the
        // exception's simple class name.
        assertEquals(listOf(null, "x"), answers[0])
        assertEquals("ClassCastException", (answers[1] as List<*>)[0])
        assertEquals(listOf(null), answers[2])
        assertEquals("ExecutionException", (answers[3] as List<*>)[0])
    }

    @Test
    fun crashlyticsLogsAndReportsThePreviousCrash() {
        val source = TaskCompletionSource<Any?>()
        // Kind 28 logs the map's message and completes the source with null.
        DispatchRunnable(28, mapOf("message" to "hello"), source).run()
        assertNull(source.task.result)
        assertEquals("Crashlytics log: hello", logged())
        val missing = TaskCompletionSource<Any?>()
        // The NullPointerException lands on the source instead of leaving run().
        DispatchRunnable(28, mapOf<String, Any>(), missing).run()
        assertTrue(missing.task.exception is NullPointerException)
        val crash = TaskCompletionSource<Any?>()
        DispatchRunnable(29, j7.c_2(), crash).run()
        assertEquals(mapOf("didCrashOnPreviousExecution" to false), crash.task.result)
    }
}
