/*
 * Counts how the player was opened, one counter per event key in the private tracking preferences,
 * and logs each event; the public methods differ only in the key they give track.
 */
package com.telrorex.zkplayer.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Records how the player was opened: a count per event in the "tracking" preferences.
 */
public final class ScreenTracker {

  public static final String OPENED_IN_APP = "opened_in_app";
  public static final String OPENED_FROM_MOVIE_APP = "opened_from_movie_app";
  public static final String OPENED_FROM_OUTSIDE = "opened_from_outside";

  private ScreenTracker() {}

  public static void trackOpenedInApp(Context context) {
    track(context, OPENED_IN_APP);
  }

  public static void trackOpenedFromMovieApp(Context context) {
    track(context, OPENED_FROM_MOVIE_APP);
  }

  public static void trackOpenedFromOutside(Context context) {
    track(context, OPENED_FROM_OUTSIDE);
  }

  private static void track(Context context, String event) {
    SharedPreferences prefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
    // Reads the count, default 0, and stores it plus one: a third open from outside leaves
    // opened_from_outside at 3; apply writes in the background.
    prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    Log.i("ScreenTracker", event);
  }
}
