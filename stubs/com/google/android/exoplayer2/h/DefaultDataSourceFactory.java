// Stand-in for ExoPlayer's DefaultDataSourceFactory: keeps its meter and HTTP factory.
package com.google.android.exoplayer2.h;

import android.content.Context;

public final class DefaultDataSourceFactory implements g_2.a_2 {
  public final m bandwidthMeter;
  public final g_2.a_2 baseFactory;

  public DefaultDataSourceFactory(Context context, m bandwidthMeter, g_2.a_2 baseFactory) {
    this.bandwidthMeter = bandwidthMeter;
    this.baseFactory = baseFactory;
  }
}
