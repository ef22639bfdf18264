// Stand-in for the AppLovin SDK's mediation debugger: list items.
package com.applovin.impl.mediation.debugger.ui.d

class a_2
