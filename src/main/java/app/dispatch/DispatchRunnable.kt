/*
 * Packs a selector and two values into one Runnable so that work can be queued and later
 * dispatched by kind in run. Each branch casts first and second to the types it needs. Most
 * branches forward them to a single call, while a few do the work inline: reporting runnable
 * failures, handing a FlutterError to a crash controller, updating target references, or answering
 * a Flutter reply or a task completion source. A value that does not fit its branch's cast makes
 * run throw ClassCastException.
 */
package app.dispatch

import M2.y_2

import android.util.Log

import androidx.appcompat.app.v_2
import androidx.fragment.app.J_2

import com.applovin.exoplayer2.l.w_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.vungle.ads.L_2
import com.vungle.ads.k0_2
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.dj0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.oe
import com.yandex.mobile.ads.impl.pj
import com.yandex.mobile.ads.impl.rg
import com.yandex.mobile.ads.impl.s5_2
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.ub
import com.yandex.mobile.ads.impl.ug
import com.yandex.mobile.ads.impl.vb
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.wc1
import com.yandex.mobile.ads.impl.xc1
import com.yandex.mobile.ads.impl.z5_2

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.firestore.z_2

import java.util.AbstractMap
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import q7.x_2

/** Runs one of several tasks chosen by [kind] with the two stored arguments. */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Stores the runnable in first and the callback in second, the reverse of the parameter order,
     * and selects kind 2.
     */
    constructor(callback: v_2.a_2, runnable: Runnable) : this(2, runnable, callback)

    override fun run() {
        when (kind) {
            // Kind 0 runs the wrapped task and sends any Exception to the worker's outer handler
            // instead of letting it escape; an Error still propagates.
            0 -> {
                val runnable = first as Runnable
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (second as ErrorHandlingExecutor.Worker).outer.onError(exception)
                }
            }

            // Kind 1 writes the recorded and dropped counts, read from the AtomicIntegers at this
            // moment, as text under the two on-demand keys. It then passes the FlutterError to g
            // with the current thread. When no settings provider is set, g is skipped and only a
            // warning is logged, but the counts have already been written.
            1 -> {
                val recorder = first as y_2
                val controller = recorder.h
                val counters = recorder.c
                controller.i("com.crashlytics.on-demand.recorded-exceptions", (counters.c as AtomicInteger).get().toString())
                controller.i("com.crashlytics.on-demand.dropped-exceptions", (counters.d as AtomicInteger).get().toString())
                val thread = Thread.currentThread()
                val settingsProvider = controller.o
                if (settingsProvider == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                } else {
                    controller.g(settingsProvider, thread, second as FlutterError, true)
                }
            }

            // Kind 2 calls the callback's a after the runnable in every case, even when the
            // runnable throws; that exception still leaves run afterwards.
            2 -> {
                val runnable = first as Runnable
                val callback = second as v_2.a_2
                try {
                    runnable.run()
                } finally {
                    callback.a()
                }
            }

            3 -> {
                val operation = first as J_2.c_2
                val effect = second as androidx.fragment.app.b_2.g_2
                // The message is built only when verbose logging is enabled for FragmentManager;
                // the operation is told about the effect either way.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
                operation.c(effect)
            }

            4 -> {
                val controller = first as J_2
                val operation = second as J_2.b_2
                // Drops the operation from both of the controller's collections, b and c.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }

            // Kinds 5 through 23 each forward both values, cast to the parameter types of one
            // static call, and do nothing else.
            5 -> com.applovin.exoplayer2.d.g_2.a_2.b(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2
            )

            6 -> w_2.a(
                first as w_2,
                second as w_2.b_2
            )

            7 -> com.monetization.ads.exo.drm.f_2.a_2.b(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )

            8 -> L_2.b.c(
                first as L_2,
                second as k0_2
            )

            9 -> com.vungle.ads.internal.c_2.a.e(
                first as com.vungle.ads.internal.c_2,
                second as k0_2
            )

            10 -> com.vungle.ads.internal.load.c_2.c.b(
                first as com.vungle.ads.internal.load.c_2,
                second as com.vungle.ads.internal.downloader.c_2
            )

            11 -> com.vungle.ads.internal.platform.a_2.a(
                first as com.vungle.ads.internal.platform.a_2,
                second as O.a_2
            )

            12 -> ad1.f(
                first as s5_2,
                second as ad1
            )

            13 -> il1.k(
                first as il1,
                second as il1.a_2
            )

            14 -> k32.a_2.i(
                first as k32.a_2,
                second as lu
            )

            15 -> oe.a_2.j(
                first as oe.a_2,
                second as lu
            )

            16 -> pj.e(
                first as pj,
                second as z5_2
            )

            17 -> rg.b(
                first as rg,
                second as m3_2
            )

            18 -> ty0.c(
                first as ty0,
                second as ArrayList<*>
            )

            19 -> ug.b(
                first as ug,
                second as z5_2
            )

            20 -> vb.b(
                first as vb,
                second as ub
            )

            21 -> vf0.b(
                first as HashSet<*>,
                second as mh0
            )

            22 -> wc1.f(
                first as s5_2,
                second as wc1
            )

            23 -> xc1.b(
                first as xc1,
                second as dj0
            )

            24 -> {
                val store = first as i3.n_2
                // Each change is applied in three passes. References for its added keys enter both
                // reference sets, its removed keys go to store.a.a0().a, and only then are the
                // references of those removed keys taken out of both sets.
                for (change in second as ArrayList<i3.o_2>) {
                    val targetId = change.a
                    val added = change.c
                    val references = store.h
                    for (key in added) {
                        val reference = i3.c_2(key, targetId)
                        // b and d return collections that are assigned back to c and d, so the
                        // fields are replaced rather than changed in place.
                        references.c = (references.c as W2.e_2<i3.c_2>).b(reference)
                        references.d = (references.d as W2.e_2<i3.c_2>).b(reference)
                    }
                    val removed = change.d
                    for (key in removed) {
                        store.a.a0().a(key)
                    }
                    for (key in removed) {
                        val reference = i3.c_2(key, targetId)
                        references.c = (references.c as W2.e_2<i3.c_2>).d(reference)
                        references.d = (references.d as W2.e_2<i3.c_2>).d(reference)
                    }
                    // When change.b is false, the target's e is copied into both the fifth and the
                    // sixth argument of a replacement target, which is stored under the same id.
                    // store.i.a receives it only when i3.n_2.e, given the old and new targets,
                    // returns true.
                    if (!change.b) {
                        val targets = store.k
                        val target = targets.get(targetId)
                        x_2.o(
                            target != null,
                            "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId
                        )
                        val version = target.e
                        val updatedTarget = i3.k0_2(target.a, target.b, target.c, target.d, version, version, target.g, target.h)
                        targets.put(targetId, updatedTarget)
                        if (i3.n_2.e(target, updatedTarget, null)) {
                            store.i.a(updatedTarget)
                        }
                    }
                }
            }

            25 -> FlutterFirebasePluginRegistry.b(
                first as v2.f_2,
                second as TaskCompletionSource<*>
            )

            26 -> {
                // Kind 26 sets the static level n3.k_2.a_6 to DEBUG or WARN, which every later
                // reader of that field sees, and then replies.
                val loggingEnabled = first as Boolean
                val reply = second as z_2
                try {
                    if (loggingEnabled) {
                        n3.k_2.a_6 = n3.k_2.b_2.DEBUG
                    } else {
                        n3.k_2.a_6 = n3.k_2.b_2.WARN
                    }
                    val results = reply.a as ArrayList<Any?>
                    // A null is inserted at index 0 of the reply list before the list is sent.
                    results.add(0, null)
                    reply.b.b(results)
                } catch (exception: Exception) {
                    // Failures, including any raised while sending the reply, go to l7.a_2.b with
                    // the reply instead of propagating.
                    l7.a_2.b(reply, exception)
                }
            }

            27 -> {
                val arguments = first as io.flutter.plugins.firebase.firestore.f_2.h
                val reply = second as io.flutter.plugins.firebase.firestore.x_2
                try {
                    // Tasks.await blocks the thread running this runnable until the task ends and
                    // throws if the task fails; the catch turns that into an error reply.
                    Tasks.await(io.flutter.plugins.firebase.firestore.d_2.c(arguments).l())
                    val results = reply.a as ArrayList<Any?>
                    results.add(0, null)
                    reply.b.b(results)
                } catch (exception: Exception) {
                    l7.a_2.b(reply, exception)
                }
            }

            28 -> {
                val arguments = first as Map<*, *>
                val source = second as TaskCompletionSource<Any?>
                try {
                    val message = arguments["message"]
                    // A missing message key or a null value throws NullPointerException here, and
                    // a non-String value throws at the next cast; both end in setException rather
                    // than escaping run.
                    Objects.requireNonNull(message)
                    val str = message as String
                    I2.b_2.a().b(str)
                    // The source is completed with null only after the message has been passed on.
                    source.setResult(null)
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            else -> {
                val source = second as TaskCompletionSource<Any?>
                // Covers kind 29 and above as well as negative values. This cast sits outside the
                // try, so a wrong type throws from run instead of failing source.
                first as j7.c_2
                try {
                    // The flag read from I2.b_2.a().a.g is returned under the key
                    // didCrashOnPreviousExecution in a map built by g7.b_2.
                    val didCrash = I2.b_2.a().a.g
                    val map: AbstractMap<Any?, Any?> = g7.b_2()
                    map["didCrashOnPreviousExecution"] = didCrash
                    source.setResult(map)
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
        }
    }
}
