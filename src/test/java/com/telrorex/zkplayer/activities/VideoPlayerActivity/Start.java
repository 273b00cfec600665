/*
 * This runs as a single JUnit test that asserts nothing and only prints. All of its input comes
 * from JVM system properties, so the same class drives the player for any URI and set of extras.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part. Builds the intent from -D options (see README), launches the
 * player, answers the storage permission and prints what the screen shows and the player was handed.
 */
public class Start extends PlayerTestBase {

  @Test
  public void start() throws Exception {
    // The action defaults to VIEW, and data is set only when a uri property is given.
    Intent intent = new Intent(System.getProperty("action", VIEW));
    if (System.getProperty("uri") != null) intent.setData(Uri.parse(System.getProperty("uri")));
    // Every system property is scanned, and String.matches needs the whole key to match, so only
    // these exact names become extras. season and episode must parse as int or parseInt throws.
    // The flags are true only for "true" in any case. Lists are split on commas with empty parts
    // kept (limit -1), so "a,,b" gives three entries.
    for (String key : System.getProperties().stringPropertyNames()) {
      String value = System.getProperty(key);
      if (key.matches("season|episode")) intent.putExtra(key, Integer.parseInt(value));
      else if (key.matches("open_from_outside|is_from_movie_app|drm_multi_session")) intent.putExtra(key, Boolean.parseBoolean(value));
      else if (key.matches("uri_list|extension_list|drm_key_request_properties")) intent.putExtra(key, value.split(",", -1));
      else if (key.matches("name|extension|imdb|drm_scheme(_uuid)?|drm_license_url|ad_tag_uri")) intent.putExtra(key, value);
    }
    launch(intent);
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    if (asked != null) {
      // Any value but deny, including an unset property, allows; granting before the callback
      // keeps checkSelfPermission in step with the result passed.
      boolean allow = !"deny".equals(System.getProperty("permission"));
      System.out.println("Asked for " + asked.requestedPermissions[0] + (allow ? ": allowed" : ": denied"));
      if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
      activity.onRequestPermissionsResult(0, asked.requestedPermissions,
          new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
    waitFor(() -> !intent.hasExtra("imdb") || ShadowLog.getLogsForTag("ExoPlayer").size() > 1 || !toasts().isEmpty());
    if (System.getProperty("resume") != null && activity.player != null) {
      activity.player.a(0, Long.parseLong(System.getProperty("resume")));
      controller.pause().stop().start().resume();
    }
    System.out.println("Title: " + activity.tvVideoTitle.getText());
    toasts().forEach(t -> System.out.println("Toast: " + t));
    ShadowLog.getLogsForTag("ExoPlayer").forEach(l -> System.out.println("Player: " + l.msg));
    ShadowLog.getLogsForTag("ScreenTracker").forEach(l -> System.out.println("Tracked: " + l.msg));
    System.out.println("Finishing: " + activity.isFinishing());
  }
}
