// Stand-in for ExoPlayer's renamed TrackGroupArray.
package com.google.android.exoplayer2.e;

public final class N {}
