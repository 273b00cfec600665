package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part. It builds the intent from -D options, launches the player,
 * answers the storage permission (-Dpermission=deny to refuse), and prints what the screen shows
 * and what the player was handed. -Dresume=MS seeks there, stops and starts the player again.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Intent intent = new Intent(System.getProperty("action", "com.google.android.exoplayer.demo.action.VIEW"));
    if (System.getProperty("uri") != null) intent.setData(Uri.parse(System.getProperty("uri")));
    for (String key : new String[] {"name", "extension", "imdb", "drm_scheme", "drm_scheme_uuid",
        "drm_license_url", "ad_tag_uri"}) {
      if (System.getProperty(key) != null) intent.putExtra(key, System.getProperty(key));
    }
    for (String key : new String[] {"uri_list", "extension_list", "drm_key_request_properties"}) {
      if (System.getProperty(key) != null) intent.putExtra(key, System.getProperty(key).split(",", -1));
    }
    for (String key : new String[] {"season", "episode"}) {
      if (System.getProperty(key) != null) intent.putExtra(key, Integer.parseInt(System.getProperty(key)));
    }
    for (String key : new String[] {"open_from_outside", "is_from_movie_app", "drm_multi_session"}) {
      intent.putExtra(key, Boolean.getBoolean(key));
    }
    ActivityController<LocalPlayerActivity> controller =
        Robolectric.buildActivity(LocalPlayerActivity.class, intent).setup();
    LocalPlayerActivity activity = controller.get();
    if (shadowOf(activity).getLastRequestedPermission() != null) {
      boolean allow = !"deny".equals(System.getProperty("permission"));
      System.out.println("Asked for: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
          + (allow ? ", allowed" : ", denied"));
      if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
      activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
          new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
    for (int i = 0; i < 30 && intent.hasExtra("imdb"); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
    if (System.getProperty("resume") != null && activity.player != null) {
      activity.player.a(0, Long.parseLong(System.getProperty("resume")));
      controller.pause().stop().start().resume();
    }
    System.out.println("Title: " + activity.tvVideoTitle.getText());
    for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
    }
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExoPlayer")) {
      System.out.println("Player: " + item.msg);
    }
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ScreenTracker")) {
      System.out.println("Tracked: " + item.msg);
    }
    System.out.println("Finishing: " + activity.isFinishing());
  }
}
