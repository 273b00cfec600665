// Stand-in for ExoPlayer's renamed DefaultDashChunkSource; only its factory is used.
package com.google.android.exoplayer2.e.c;

import com.google.android.exoplayer2.h.g_2;

public final class i {
  public static final class a_2 {
    public a_2(g_2.a_2 dataSourceFactory) {}
  }
}
