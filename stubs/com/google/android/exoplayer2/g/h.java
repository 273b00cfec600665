// Stand-in for ExoPlayer's renamed TrackSelectionArray.
package com.google.android.exoplayer2.g;

public final class h {}
