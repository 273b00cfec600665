// Stand-in for ExoPlayer's renamed MediaCodecUtil; only its exception is used.
package com.google.android.exoplayer2.d;

public final class f_2 {
  /** DecoderQueryException. */
  public static final class b_2 extends Exception {}
}
