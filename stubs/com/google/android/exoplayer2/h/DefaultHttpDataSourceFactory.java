// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory; it fetches nothing.
package com.google.android.exoplayer2.h;

public final class DefaultHttpDataSourceFactory implements t.b_2 {
  public DefaultHttpDataSourceFactory(String userAgent, m bandwidthMeter) {}
}
