// Stand-in for ExoPlayer's renamed ConcatenatingMediaSource.
package com.google.android.exoplayer2.e;

import java.util.Arrays;

public final class h implements s {
  public final s[] sources;

  public h(s... sources) { this.sources = sources; }

  /**
   * Lists the sources, unlike ExoPlayer's toString.
   */
  @Override
  public String toString() { return "Concatenating" + Arrays.toString(sources); }
}
