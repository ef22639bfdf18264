// Stand-in for the Vungle SDK's platform services.
package com.vungle.ads.internal.platform

import android.util.Log

class a_2 {
    companion object {
        fun a(platform: a_2, callback: O.a_2) {
            Log.i("StandIn", "a_2.a $platform $callback")
        }
    }
}
