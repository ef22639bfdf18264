// Stand-in for the Vungle SDK's ad loaders.
package com.vungle.ads.internal.load

import android.util.Log

class c_2 {
    object c {
        fun b(loader: c_2, request: com.vungle.ads.internal.downloader.c_2) {
            Log.i("StandIn", "c_2.c.b $loader $request")
        }
    }
}

class d_2 {
    object a {
        fun a(loader: d_2, error: Throwable, callback: r4.j_2) {
            Log.i("StandIn", "d_2.a.a $loader $error $callback")
        }
    }
}
