// Stand-in for an ad mediation SDK's interstitial loader and its paid-event listener.
package l6

import android.util.Log
import com.google.android.gms.ads.AdValue

class d_2 {
    @JvmField
    val e = PaidEventListener()

    class PaidEventListener {
        fun k(adUnitId: String, value: AdValue, adapterClassName: String?) {
            Log.i("StandIn", "paid $adUnitId ${value.valueMicros} $adapterClassName")
        }
    }
}
