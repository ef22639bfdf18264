// Stand-in for the AppLovin SDK's bundled ExoPlayer: media source load info.
package com.applovin.exoplayer2.h

class j_2

class m_2
