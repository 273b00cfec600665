/*
 * Helpers for activities: platform status and navigation bar heights, the Activity behind a
 * Context, and long toasts.
 */
package com.telrorex.zkplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public final class ActivityUtils {

  private ActivityUtils() {}

  public static int getStatusBarHeight(Context context) {
    return getSystemDimen(context, "status_bar_height");
  }

  public static int getNavigationBarHeight(Context context) {
    return getSystemDimen(context, "navigation_bar_height");
  }

  private static int getSystemDimen(Context context, String name) {
    // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0
    // instead of an error.
    int id = context.getResources().getIdentifier(name, "dimen", "android");
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  /** The activity behind a context, or null. */
  public static Activity getActivity(Context context) {
    // Unwraps nested ContextWrappers; a chain that reaches a non-wrapper without meeting an
    // Activity, as for the application context, yields null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  public static void showMessage(Activity activity, String message) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
