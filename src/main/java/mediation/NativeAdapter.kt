/*
 * The callback stays null until assigned, so readers must allow for its absence.
 */
package mediation

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/** A native ad; its callback is set once the ad has loaded. */
class NativeAdapter {
    var nativeAdCallback: MediationNativeAdCallback? = null
}
