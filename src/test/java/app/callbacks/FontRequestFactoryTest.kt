/*
 * Exercises FontRequestFactory's two uses: built from five providers, it yields an EventScheduler;
 * built from font details, it describes a font request and its cache key.
 */
package app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class FontRequestFactoryTest {
    @Test
    fun providersBuildAnEventScheduler() {
        val executor = Executor { it.run() }
        val registry = D1.e_2()
        val work = I1.o_2()
        val store = J1.d_2()
        val guard = K1.b_2()
        // The five provider values reach the scheduler's fields in constructor order.
        val scheduler = FontRequestFactory(A7.a_2(executor), A7.a_2(registry), C1.w_2(work), A7.a_2(store), A7.a_2(guard)).get() as EventScheduler
        assertEquals(listOf(executor, registry, work, store, guard),
            listOf(scheduler.executor, scheduler.backendRegistry, scheduler.workScheduler, scheduler.eventStore, scheduler.guard))
    }

    @Test
    fun fontRequestDescribesItselfWithItsCertificates() {
        val request = FontRequestFactory("a", "b", null, listOf(listOf(byteArrayOf(1, 2, 3)), listOf<ByteArray>()))
        // Each certificate list prints in brackets, with its certificates quoted and each followed
        // by a newline; the array count shown is 0.
        assertEquals("FontRequest {mProviderAuthority: a, mProviderPackage: b, mQuery: null, mCertificates: [ \"AQID\n\" ] [ ]}mCertificatesArray: 0", request.toString())
        // The cache key joins authority, package and query with dashes, and a null query prints as
        // "null".
        assertEquals("a-b-null", request.cache)
        val providers = FontRequestFactory(null, null, null, null, null)
        // Built from providers, toString is the default class name followed by the hash in hex.
        assertEquals(providers.javaClass.name + "@" + Integer.toHexString(providers.hashCode()), providers.toString())
    }
}
