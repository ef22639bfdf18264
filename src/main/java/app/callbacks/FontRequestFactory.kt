/*
 * Stores constructor arguments in generic fields, with kind recording which constructor ran, and
 * serves two uses: get builds an EventScheduler from five providers, and toString describes a font
 * request. get always reads the fields in the kind 0 layout. toString formats only for kind 1 and
 * otherwise uses the default.
 */
package app.callbacks

import A4.h
import C1.w_2

import I1.o_2

import P.i_2

import android.util.Base64

import java.util.concurrent.Executor

/** Holds the arguments of one of three constructors; [kind] tells which one was used. */
class FontRequestFactory : E1.b_2 {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val cache: Any?

    constructor(logger: h.a, visibilityListener: i_2, divActionHandler: A4.i_2, tracker: Z4.c_2?) {
        kind = 2
        first = logger
        second = visibilityListener
        third = divActionHandler
        fourth = tracker
        cache = s.b_2()
    }

    constructor(
        executorProvider: A7.a_2?,
        registryProvider: A7.a_2?,
        workSchedulerProvider: w_2?,
        eventStoreProvider: A7.a_2?,
        guardProvider: A7.a_2?
    ) {
        kind = 0
        first = executorProvider
        second = registryProvider
        // The work scheduler provider goes into cache rather than third, and get reads it back
        // from there; third and fourth hold the event store and guard providers.
        cache = workSchedulerProvider
        third = eventStoreProvider
        fourth = guardProvider
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 1
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        // Plain concatenation writes a null query as the text null: authority a, package b and no
        // query give a-b-null.
        cache = providerAuthority + "-" + providerPackage + "-" + query
    }

    override fun get(): Any =
        EventScheduler(
            (first as A7.a_2).get() as Executor,
            (second as A7.a_2).get() as D1.e_2,
            (cache as w_2).get() as o_2,
            (third as A7.a_2).get() as J1.d_2,
            (fourth as A7.a_2).get() as K1.b_2
        )

    override fun toString(): String =
        if (kind == 1) {
            val builder = StringBuilder()
            builder.append(
                "FontRequest {mProviderAuthority: " + first as String + ", mProviderPackage: " + second as String + ", mQuery: " + third as String? + ", mCertificates:"
            )
            // Each certificate group prints as [ followed by its quoted Base64 entries and then ].
            // Base64.DEFAULT ends each encoding with a newline, so the output spans lines. An
            // empty list puts the closing text right after mCertificates:.
            for (i in 0..<(fourth as List<*>).size) {
                builder.append(" [")
                val list = fourth[i] as List<*>
                for (j in 0..<list.size) {
                    builder.append(" \"")
                    builder.append(Base64.encodeToString(list[j] as ByteArray, Base64.DEFAULT))
                    builder.append("\"")
                }
                builder.append(" ]")
            }
            builder.append("}mCertificatesArray: 0")
            builder.toString()
        } else {
            super.toString()
        }
}
