// Stand-in for ExoPlayer's renamed AdsLoader.
package com.google.android.exoplayer2.e.a;

public interface b_2 {
  /** release. */
  void a();
}
