/*
 * Keeps the running Application in a static field and builds the data source factories the player
 * reads media through: a general factory that wraps an HTTP factory, both given the same
 * bandwidthMeter.
 */
package com.telrorex.zkplayer;

import android.app.Application;

import com.google.android.exoplayer2.h.DefaultDataSourceFactory;
import com.google.android.exoplayer2.h.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.h.g_2;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.t;

/**
 * The application: gives the player its data source factories.
 */
public class VideoPlayerApplication extends Application {

  /**
   * Set in onCreate, so getInstance returns null until the framework has created the application.
   */
  private static VideoPlayerApplication instance;

  public static VideoPlayerApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  public g_2.a_2 buildDataSourceFactory(m bandwidthMeter) {
    return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
  }

  public t.b_2 buildHttpDataSourceFactory(m bandwidthMeter) {
    // The app name string is the first argument, the user agent of DefaultHttpDataSourceFactory;
    // each call builds new factories.
    return new DefaultHttpDataSourceFactory(getString(R.string.app_name), bandwidthMeter);
  }
}
