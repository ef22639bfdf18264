// Stand-in for the AppLovin SDK's core.
package com.applovin.impl.sdk

class o_2
