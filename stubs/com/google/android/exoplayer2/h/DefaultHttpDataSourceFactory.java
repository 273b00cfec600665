// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: keeps its user agent and meter.
package com.google.android.exoplayer2.h;

public final class DefaultHttpDataSourceFactory implements t.b_2 {
  public final String userAgent;
  public final m bandwidthMeter;

  public DefaultHttpDataSourceFactory(String userAgent, m bandwidthMeter) {
    this.userAgent = userAgent;
    this.bandwidthMeter = bandwidthMeter;
  }
}
