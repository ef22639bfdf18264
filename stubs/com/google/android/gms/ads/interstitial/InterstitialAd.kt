// Stand-in for the Google Mobile Ads SDK's interstitial ad.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.ResponseInfo

class InterstitialAd(var responseInfo: ResponseInfo)
