// Stand-in for the AppLovin SDK's mediation debugger: ad unit screens.
package com.applovin.impl.mediation.debugger.ui.a

import android.util.Log
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity

class c_2 {
    companion object {
        fun c(
            adUnit: com.applovin.impl.mediation.debugger.b.a.a_2,
            waterfall: com.applovin.impl.mediation.debugger.ui.d.a_2,
            sdk: com.applovin.impl.sdk.o_2,
            activity: MaxDebuggerWaterfallKeywordsActivity
        ) {
            Log.i("StandIn", "c_2.c $adUnit $waterfall $sdk $activity")
        }
    }
}
