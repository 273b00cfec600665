// Stand-in for ExoPlayer's renamed MappingTrackSelector and its MappedTrackInfo.
package com.google.android.exoplayer2.g;

public class f_2 {
  /** The current mapping; none until a renderer maps tracks, which no stand-in does. */
  public a_2 current;

  public final a_2 b() { return current; }

  public static final class a_2 {
    private final int[] supportByTrackType;

    /** Support per track type index: 0 no tracks, 1 unsupported tracks, 2 playable. */
    public a_2(int... supportByTrackType) { this.supportByTrackType = supportByTrackType; }

    public int b(int trackType) { return supportByTrackType[trackType]; }
  }
}
