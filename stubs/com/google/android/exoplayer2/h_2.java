// Stand-in for ExoPlayer's renamed ExoPlaybackException. Type 0 source, 1 renderer.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class h_2 extends Exception {
  /**
   * Unlike ExoPlayer, a() and b() never check the type.
   */
  public final int a;

  public h_2(int type, Exception cause) {
    super(cause);
    a = type;
  }

  /** The renderer exception. */
  public Exception a() { return (Exception) getCause(); }

  /** The source exception. */
  public IOException b() { return (IOException) getCause(); }
}
