// Stand-in for the AppLovin SDK's mediation debugger: ad unit data.
package com.applovin.impl.mediation.debugger.b.a

class a_2
