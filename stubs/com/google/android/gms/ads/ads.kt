// Stand-in for the Google Mobile Ads SDK: paid events and response info.
package com.google.android.gms.ads

/** What an impression earned. */
class AdValue(val valueMicros: Long)

interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

class ResponseInfo(val mediationAdapterClassName: String?)
