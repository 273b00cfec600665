// Stand-in for ExoPlayer's DefaultDataSourceFactory; it reads nothing.
package com.google.android.exoplayer2.h;

import android.content.Context;

public final class DefaultDataSourceFactory implements g_2.a_2 {
  public DefaultDataSourceFactory(Context context, m bandwidthMeter, g_2.a_2 baseFactory) {}
}
