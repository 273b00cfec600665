// Stand-in for ExoPlayer's renamed UnsupportedDrmException. Reason 1: unsupported scheme.
package com.google.android.exoplayer2.drm;

public final class v extends Exception {
  public final int a;

  public v(int reason) { a = reason; }
}
