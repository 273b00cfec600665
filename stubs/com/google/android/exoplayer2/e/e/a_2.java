// Stand-in for ExoPlayer's renamed DefaultSsChunkSource; only its factory is used.
package com.google.android.exoplayer2.e.e;

import com.google.android.exoplayer2.h.g_2;

public final class a_2 {
  public static final class a_3 {
    public a_3(g_2.a_2 dataSourceFactory) {}
  }
}
