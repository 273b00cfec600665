// Stand-in for ExoPlayer's renamed AdaptiveTrackSelection; only its factory is used.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.h.m;

public final class a_2 {
  public static final class a_3 {
    public a_3(m bandwidthMeter) {}
  }
}
