/*
 * Adapts one object holding three stored values to several callback interfaces, each method
 * casting those values to fixed types and forwarding them with its own argument. Only invoke looks
 * at kind; the other callbacks always use the same casts. The creator must therefore store values
 * that match the callback through which the object will be called, or the cast throws
 * ClassCastException.
 */
package app.callbacks

import C1.j_2
import C1.n_2

import android.app.Activity

import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.B_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.f60
import com.yandex.mobile.ads.impl.fl0
import com.yandex.mobile.ads.impl.hp0
import com.yandex.mobile.ads.impl.pu
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu

import m3.q_2
import m3.r_2

/** Serves several callback interfaces with three stored arguments; [kind] selects the target of [invoke]. */
class DispatchingCallback(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    K1.b_2.a_2,
    p_2.a_2,
    com.applovin.impl.sdk.utils.b_2.a_2,
    bl0.a_2,
    OnPaidEventListener,
    OnCompleteListener<Any> {

    /**
     * Hands the context and the third value to the event store through k0 first, then asks the
     * work scheduler to handle that same context with 1; always returns null.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val store = scheduler.eventStore
        val context = second as j_2
        store.k0(context, third as n_2)
        scheduler.workScheduler.a(context, 1)
        return null
    }

    override fun invoke(arg: Any?) {
        // Kind 1 and kind 3 pick their own targets; every other value, such as 0 or 2, falls
        // through to zu.z.
        when (kind) {
            1 -> com.applovin.exoplayer2.a.a_2.R(
                first as com.applovin.exoplayer2.a.b_2.a_2,
                second as com.applovin.exoplayer2.h.j_2,
                third as m_2,
                arg as com.applovin.exoplayer2.a.b_2
            )
            3 -> zu.i0(
                first as ua.a_2,
                second as fl0,
                third as hp0,
                arg as ua
            )
            else -> zu.z(
                first as ua.a_2,
                second as f60,
                third as pu,
                arg as ua
            )
        }
    }

    override fun onActivityCreated(activity: Activity) = com.applovin.impl.mediation.debugger.ui.a.c_2.c(
        first as com.applovin.impl.mediation.debugger.b.a.a_2,
        second as com.applovin.impl.mediation.debugger.ui.d.a_2,
        third as o_2,
        activity as MaxDebuggerWaterfallKeywordsActivity
    )

    /**
     * Reading task.result throws if the task failed or is unfinished. On the result this calls e
     * with a q_2 built from the owner and the completion source, then c(2), then d with the third
     * value, and finally b.
     */
    override fun onComplete(task: Task<Any>) {
        val owner = first as r_2
        val result = task.result as q7.e_2
        result.e(q_2(owner, second as TaskCompletionSource<*>), owner.a())
        result.c(2)
        result.d(third as B_2)
        result.b()
    }

    /**
     * The adapter class name is read from the interstitial's response info when the event arrives,
     * then passed to the loader with the ad unit id and the value.
     */
    override fun onPaidEvent(value: AdValue) {
        val adLoader = first as l6.d_2
        val adUnitId = second as String
        val ad = third as InterstitialAd
        val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
        adLoader.e.k(adUnitId, value, mediationAdapterClassName)
    }
}
