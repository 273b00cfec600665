// Stand-in for ExoPlayer's renamed DefaultTrackSelector.
package com.google.android.exoplayer2.g;

public final class d_2 extends f_2 {
  public d_2(com.google.android.exoplayer2.g.a_2.a_3 adaptiveTrackSelectionFactory) {}
}
