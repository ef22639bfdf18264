// Stand-in for the Facebook Audience Network SDK's media view.
package com.facebook.ads

/**
 * Not a view here, unlike the SDK's MediaView.
 */
class MediaView

interface MediaViewListener {
    fun onComplete(mediaView: MediaView?)

    fun onPlay(mediaView: MediaView?)

    fun onEnterFullscreen(mediaView: MediaView?)

    fun onPause(mediaView: MediaView?)

    fun onExitFullscreen(mediaView: MediaView?)

    fun onFullscreenBackground(mediaView: MediaView?)

    fun onFullscreenForeground(mediaView: MediaView?)

    fun onVolumeChange(mediaView: MediaView?, volume: Float)
}
