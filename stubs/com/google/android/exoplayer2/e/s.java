// Stand-in for ExoPlayer's renamed MediaSource.
package com.google.android.exoplayer2.e;

public interface s {}
