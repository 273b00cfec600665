// Stand-in for ExoPlayer's renamed MergingMediaSource.
package com.google.android.exoplayer2.e;

import java.util.Arrays;

public final class B implements s {
  public final s[] sources;

  public B(s... sources) { this.sources = sources; }

  /**
   * Lists the sources, unlike ExoPlayer's toString.
   */
  @Override
  public String toString() { return "Merging" + Arrays.toString(sources); }
}
