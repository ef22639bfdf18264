// Stand-in for the Vungle SDK's asset downloader.
package com.vungle.ads.internal.downloader

class c_2
