// Stand-in for Firebase Remote Config's fetched configuration.
package com.google.firebase.remoteconfig.internal

class b_2
