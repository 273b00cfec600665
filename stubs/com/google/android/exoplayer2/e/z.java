// Stand-in for ExoPlayer's renamed MediaSourceEventListener.
package com.google.android.exoplayer2.e;

public interface z {}
