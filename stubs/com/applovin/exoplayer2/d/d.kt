// Stand-in for the AppLovin SDK's bundled ExoPlayer: DRM session events.
package com.applovin.exoplayer2.d

import android.util.Log

class g_2 {
    class a_2 {
        companion object {
            fun b(dispatcher: a_2, listener: g_2) {
                Log.i("StandIn", "g_2.a_2.b $dispatcher $listener")
            }
        }
    }
}
