/*
 * Checks DispatchingCallback, whose integer kind picks what each callback method does: persisting
 * and scheduling an event, forwarding invoke calls, opening a debugger screen, starting a call
 * when a task completes, and reporting paid ad events. Calls that reach their targets show up as
 * messages logged under one tag, each naming the method reached and then listing its arguments in
 * order.
 */
package app.callbacks

import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.mobile.ads.impl.f60
import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.pu
import com.yandex.mobile.ads.impl.ua
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    /**
     * Gives back, oldest first, the messages logged under that tag; tests compare the last one or
     * the whole list.
     */
    private fun logged() = ShadowLog.getLogsForTag("StandIn").map { it.msg }

    @Test
    fun executePersistsTheEventAndSchedulesTheFirstAttempt() {
        val store = J1.d_2()
        val work = I1.o_2()
        val scheduler = FontRequestFactory(A7.a_2(Executor { it.run() }), A7.a_2(D1.e_2()), C1.w_2(work), A7.a_2(store), A7.a_2(K1.b_2())).get()
        val context = C1.j_2("cct")
        val event = C1.n_2("e")
        assertNull(DispatchingCallback(scheduler, context, event, 0).execute())
        assertEquals(listOf(context to event), store.persisted)
        // The scheduled pair carries attempt 1, so a new event starts counting its attempts at
        // one.
        assertEquals(listOf(context to 1), work.scheduled)
    }

    @Test
    fun invokeReachesTheTargetOfItsKind() {
        val collector = com.applovin.exoplayer2.a.b_2.a_2()
        val load = com.applovin.exoplayer2.h.j_2()
        val media = com.applovin.exoplayer2.h.m_2()
        val listener = com.applovin.exoplayer2.a.b_2()
        DispatchingCallback(collector, load, media, 1).invoke(listener)
        // The message lists the three captured values in constructor order, then the argument
        // given to invoke.
        assertEquals("a_2.R $collector $load $media $listener", logged().last())
        val owner = ua.a_2()
        val target = ua()
        val first = fl0()
        val second = hp0()
        // Same owner and target as the next call, but kind 3 reaches a different method than kind
        // 0, so the kind and not the arguments picks the method.
        DispatchingCallback(owner, first, second, 3).invoke(target)
        assertEquals("zu.i0 $owner $first $second $target", logged().last())
        val third = f60()
        val fourth = pu()
        DispatchingCallback(owner, third, fourth, 0).invoke(target)
        assertEquals("zu.z $owner $third $fourth $target", logged().last())
        // Kind 2 expects other value types, so these arguments fail the cast with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { DispatchingCallback(owner, first, second, 2).invoke(target) }
    }

    @Test
    fun activityCreationOpensTheDebuggerScreen() {
        val adUnit = com.applovin.impl.mediation.debugger.b.a.a_2()
        val item = com.applovin.impl.mediation.debugger.ui.d.a_2()
        val sdk = com.applovin.impl.sdk.o_2()
        val activity = MaxDebuggerWaterfallKeywordsActivity()
        // The screen opener gets all three captured values and then the activity, in that order.
        DispatchingCallback(adUnit, item, sdk, 0).onActivityCreated(activity)
        assertEquals("c_2.c $adUnit $item $sdk $activity", logged().last())
    }

    @Test
    fun completedTaskStartsTheCallInOrder() {
        val owner = m3.r_2(mapOf("h" to "1"))
        val message = com.google.protobuf.B_2()
        val call = q7.e_2()
        val callback = DispatchingCallback(owner, TaskCompletionSource<Any>(), message, 0)
        // A failed task throws a RuntimeException, and the empty log checked next shows that
        // nothing was started on the call.
        assertThrows(RuntimeException::class.java) {
            callback.onComplete(TaskCompletionSource<Any>().apply { setException(IllegalStateException()) }.task)
        }
        assertEquals(emptyList<String>(), logged())
        // A successful task's result is the call; four messages follow in a fixed order: a new
        // object with the owner's map, then the number 2, the message, and a last call with no
        // arguments.
        callback.onComplete(TaskCompletionSource<Any>().apply { setResult(call) }.task)
        val calls = logged()
        assertEquals(4, calls.size)
        // The middle of the first message is an identity hash, so only its start and end are
        // compared.
        assertTrue(calls[0].startsWith("e_2.e m3.q_2@") && calls[0].endsWith(" {h=1}"))
        assertEquals(listOf("e_2.c 2", "e_2.d $message", "e_2.b"), calls.drop(1))
    }

    @Test
    fun paidEventCarriesTheAdapterThatTheAdReportsThen() {
        val ad = InterstitialAd(ResponseInfo("First"))
        val callback = DispatchingCallback(l6.d_2(), "unit-1", ad, 0)
        // Replaced after the callback is built, so the test shows that the adapter name is read
        // when the paid event fires, not captured earlier.
        ad.responseInfo = ResponseInfo("Second")
        callback.onPaidEvent(AdValue(1500))
        // The message joins the unit id, the value 1500 and the adapter name that holds at firing
        // time.
        assertEquals("paid unit-1 1500 Second", logged().last())
    }
}
