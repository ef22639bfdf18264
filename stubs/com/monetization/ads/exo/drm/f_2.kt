// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer: DRM session events.
package com.monetization.ads.exo.drm

import android.util.Log

class f_2 {
    class a_2 {
        companion object {
            fun d(dispatcher: a_2, listener: f_2, error: Exception) {
                Log.i("StandIn", "f_2.a_2.d $dispatcher $listener $error")
            }

            fun b(dispatcher: a_2, listener: f_2) {
                Log.i("StandIn", "f_2.a_2.b $dispatcher $listener")
            }
        }
    }
}
