// Stand-in for the Vungle SDK's ad internals.
package com.vungle.ads.internal

import android.util.Log
import com.vungle.ads.k0_2

class c_2 {
    object a {
        fun e(ad: c_2, listener: k0_2) {
            Log.i("StandIn", "c_2.a.e $ad $listener")
        }
    }
}
