// Stand-in for the AppLovin SDK's bundled ExoPlayer: analytics collector.
package com.applovin.exoplayer2.a

import android.util.Log

class a_2 {
    companion object {
        fun R(first: b_2.a_2, second: com.applovin.exoplayer2.h.j_2, third: com.applovin.exoplayer2.h.m_2, listener: b_2) {
            Log.i("StandIn", "a_2.R $first $second $third $listener")
        }
    }
}

class b_2 {
    class a_2
}
