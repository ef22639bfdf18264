// Stand-in for the Google Mobile Ads SDK's mediation callback.
package com.google.android.gms.ads.mediation

interface MediationNativeAdCallback {
    /**
     * Only this method is declared here, while the SDK's callback declares more.
     */
    fun onVideoComplete()
}
