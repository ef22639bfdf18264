// Stand-in for the Vungle SDK: an ad and its listener.
package com.vungle.ads

import android.util.Log

class L_2 {
    object b {
        fun c(ad: L_2, listener: k0_2) {
            Log.i("StandIn", "L_2.b.c $ad $listener")
        }
    }
}

class k0_2
