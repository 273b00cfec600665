// Stand-in for ExoPlayer's renamed ExoPlayerFactory.
package com.google.android.exoplayer2;

public final class j {
  public static I a(g_2 renderersFactory, com.google.android.exoplayer2.g.d_2 trackSelector) {
    return new I(renderersFactory, trackSelector);
  }
}
