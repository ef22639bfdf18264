// Stand-in for the AppLovin SDK's mediation debugger screen.
package com.applovin.mediation

import android.app.Activity

class MaxDebuggerWaterfallKeywordsActivity : Activity()
