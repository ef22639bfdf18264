// Stand-in for the AppLovin SDK's bundled ExoPlayer: listener sets.
package com.applovin.exoplayer2.l

import android.util.Log

class p_2 {
    interface a_2 {
        fun invoke(arg: Any?)
    }
}

class w_2 {
    class b_2

    companion object {
        fun a(set: w_2, listener: b_2) {
            Log.i("StandIn", "w_2.a $set $listener")
        }
    }
}
