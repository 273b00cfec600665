package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telrorex.zkplayer.R;
import com.telrorex.zkplayer.tracking.ScreenTracker;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ScreenTest extends PlayerTestBase {
  /**
   * Screen size in pixels, read after launch; every drag distance in these tests is scaled against
   * it.
   */
  private int w;
  private int h;

  @Before
  public void play() {
    launch(view("https://h/a.mp4").putExtra("name", "A"));
    // I.getDuration returns this field, so 600000 ms (00:10:00) is the length the seek gesture
    // scales to; left alone it keeps I's initial negative value.
    activity.player.duration = 600000;
    w = activity.screenWidth;
    h = activity.screenHeight;
  }

  /**
   * Down time, event time and meta state are all 0, and each event goes straight to playerView, so
   * its own gesture handling runs.
   */
  private void touch(int action, float x, float y) {
    activity.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  /**
   * Sends DOWN and then one MOVE, with no UP, so the test can check the overlay mid-gesture and
   * end the gesture itself with ACTION_UP.
   */
  private void drag(float x, float y, float dx, float dy) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
  }

  /**
   * Clicks the first view under playerView whose text contains control, ignoring case;
   * found.get(0) throws when nothing matches.
   */
  private void click(String control) {
    ArrayList<View> found = new ArrayList<>();
    activity.playerView.findViewsWithText(found, control, View.FIND_VIEWS_WITH_TEXT);
    found.get(0).performClick();
  }

  /**
   * Robolectric records which resource a drawable was created from; returning that id lets icons
   * be compared with R.drawable constants.
   */
  private static int icon(ImageView view) {
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void horizontalDragSeeksClampedToDuration() {
    // Half the width forward (dx w/2 against dy 20, so horizontal wins) maps to half the duration:
    // 0 + 300000 ms, shown as 00:05:00 / 00:10:00.
    drag(100, 300, w / 2f, 20);
    assertEquals(View.VISIBLE, activity.seekingContainer.getVisibility());
    assertEquals("00:05:00 / 00:10:00", activity.tvSeekingProgress.getText().toString());
    assertEquals(R.drawable.ic_fast_forward, icon(activity.imvSeeking));
    // UP commits the previewed position to the player and hides the seek overlay.
    touch(MotionEvent.ACTION_UP, 0, 0);
    assertEquals(300000, activity.player.p());
    assertEquals(View.GONE, activity.seekingContainer.getVisibility());
    // A full width backwards from 300000 gives 300000 - 600000 = -300000, which is clamped to 0
    // and shows the rewind icon.
    drag(w, 300, -w, 0);
    assertEquals("00:00:00 / 00:10:00", activity.tvSeekingProgress.getText().toString());
    assertEquals(R.drawable.ic_fast_rewind, icon(activity.imvSeeking));
    touch(MotionEvent.ACTION_UP, 0, 0);
    assertEquals(0, activity.player.p());
    // Twice the width forward from 0 gives 1200000, which is clamped to the 600000 duration.
    drag(0, 300, 2 * w, 0);
    touch(MotionEvent.ACTION_UP, 0, 0);
    assertEquals(600000, activity.player.p());
    // foo is neither a scheme name nor UUID text, so B.b gives null for it; from here the test
    // only checks that a seek drag and a configuration change run without throwing and that the
    // banner stays hidden.
    launch(view("https://h/a.mpd").putExtra("drm_scheme_uuid", "foo"));
    drag(100, 300, w / 2f, 0);
    touch(MotionEvent.ACTION_UP, 0, 0);
    activity.onConfigurationChanged(new Configuration());
    assertEquals(View.GONE, activity.smartBannerAds.getVisibility());
  }

  @Test
  public void gestureIsChosenPast50PxAndByScreenHalf() {
    AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    // The move is 30 by 40 px, 50 px overall and not past the threshold, so no gesture is chosen
    // yet and the volume overlay stays hidden.
    drag(w * 0.75f, h / 2f, 30, -40);
    assertEquals(View.GONE, activity.volumeContainer.getVisibility());
    // Continuing on the right half to a third of the height above the start raises the volume from
    // 0 all the way to the stream maximum.
    touch(MotionEvent.ACTION_MOVE, w * 0.75f, h / 2f - h / 3f);
    assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertEquals("100%", activity.tvVolumeProgress.getText().toString());
    assertEquals(R.drawable.ic_volume_full, icon(activity.imvVolume));
    touch(MotionEvent.ACTION_UP, 0, 0);
    drag(w * 0.25f, h / 2f, 0, h / 3f);
    // A third of the height downward on the left half takes brightness to its floor of 0.01 rather
    // than 0.
    assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    assertEquals(R.drawable.ic_brightness_minimum, icon(activity.imvBrightness));
    // The same gesture, moved to a third of the height above its start, reaches full brightness 1,
    // and the volume overlay never shows.
    touch(MotionEvent.ACTION_MOVE, w * 0.25f, h / 2f - h / 3f);
    assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    assertEquals(View.GONE, activity.volumeContainer.getVisibility());
    touch(MotionEvent.ACTION_UP, 0, 0);
    // dx 60 passes 50 px, and seeking is expected even though dy 200 is larger, so the horizontal
    // movement decides here.
    drag(w * 0.25f, h / 2f, 60, 200);
    assertEquals(View.VISIBLE, activity.seekingContainer.getVisibility());
  }

  @Test
  public void lockSwallowsTouchesAndKeysUntilUnlocked() {
    click("Lock");
    assertTrue(activity.playerView.b());
    assertEquals(View.VISIBLE, activity.frLockScreen.getVisibility());
    // While locked, a drag neither seeks nor shows the seek overlay; the touch only reveals the
    // unlock icon.
    drag(100, 300, w / 2f, 0);
    assertEquals(View.GONE, activity.seekingContainer.getVisibility());
    assertEquals(View.VISIBLE, activity.imvUnlockScreen.getVisibility());
    // A key press sent to the activity while locked is expected to return false.
    assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE)));
    // Moving the main looper 5 s forward lets the delayed hide of the unlock icon run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(View.GONE, activity.imvUnlockScreen.getVisibility());
    touch(MotionEvent.ACTION_DOWN, 0, 0);
    // Unlocking hides both the lock overlay and the unlock icon.
    activity.imvUnlockScreen.performClick();
    assertFalse(activity.playerView.b());
    assertEquals(View.GONE, activity.frLockScreen.getVisibility());
    assertEquals(View.GONE, activity.imvUnlockScreen.getVisibility());
  }

  @Test
  public void rotateSwitchesOrientation() {
    // The first Rotate from the launch orientation asks for landscape, and the second switches
    // back to portrait.
    click("Rotate");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    click("Rotate");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
  }

  @Test
  public void openWithStartsChooserForTheVideo() {
    // The chooser's EXTRA_INTENT target carries the launched URI as data and the launch's name
    // extra under the key title.
    menu(R.id.menu_open_with);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("https://h/a.mp4", target.getDataString());
    assertEquals("A", target.getStringExtra("title"));
  }

  @Test
  public void backAsksToConfirm() {
    // Both the back icon and onBackPressed show a confirmation dialog instead of leaving at once.
    activity.imvBack.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // Idling the main looper lets the dismissal settle before isShowing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    // Only the positive button finishes the activity.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void toolbarBannerAndSystemBarsFollowController() {
    assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    assertEquals(View.GONE, activity.smartBannerAds.getVisibility());
    activity.player.b(false);
    // This touch hides the controller, and the toolbar and banner go with it.
    touch(MotionEvent.ACTION_DOWN, 0, 0);
    assertEquals(View.GONE, activity.toolbar.getVisibility());
    assertEquals(View.GONE, activity.smartBannerAds.getVisibility());
    View decor = activity.getWindow().getDecorView();
    assertEquals(0, activity.root.getPaddingTop());
    // Clearing the flags and dispatching the change mimics the system bars coming back; within 3 s
    // on the main looper the activity sets SYSTEM_UI_FLAG_FULLSCREEN again.
    decor.setSystemUiVisibility(0);
    decor.dispatchSystemUiVisibilityChanged(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    // Showing the controller again while paused brings back both the toolbar and the banner.
    touch(MotionEvent.ACTION_DOWN, 0, 0);
    assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    assertEquals(View.VISIBLE, activity.smartBannerAds.getVisibility());
  }

  @Test
  public void bannerIsRecreatedAndInterstitialOnlyFromOutside() {
    // A configuration change replaces the banner with a new AdView that has the same view id, the
    // banner unit id and a request.
    AdView old = activity.smartBannerAds;
    activity.onConfigurationChanged(new Configuration());
    assertNotSame(old, activity.smartBannerAds);
    assertEquals(R.id.smartBannerAds, activity.smartBannerAds.getId());
    assertEquals(text(R.string.admob_banner_id), activity.smartBannerAds.adUnitId);
    assertNotNull(activity.smartBannerAds.request);
    // interstitialAdAdmob is read by reflection; it stays null for a plain launch and is loading
    // only after a launch with open_from_outside true.
    assertNull(ReflectionHelpers.getField(activity, "interstitialAdAdmob"));
    launch(view("https://h/a.mp4").putExtra("open_from_outside", true));
    assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAdAdmob")).isLoading());
  }

  @Test
  public void tracksHowThePlayerWasOpened() {
    // Together with the launch in play(), there are three launches: a plain one, one from outside,
    // and one from outside and the movie app. Each counter ends at 1, so the movie-app launch is
    // counted only as that and not also as from outside.
    launch(view("https://h/a.mp4").putExtra("open_from_outside", true));
    launch(view("https://h/a.mp4").putExtra("open_from_outside", true).putExtra("is_from_movie_app", true));
    android.content.SharedPreferences prefs = activity.getSharedPreferences("tracking", 0);
    assertEquals(1, prefs.getInt(ScreenTracker.OPENED_IN_APP, 0));
    assertEquals(1, prefs.getInt(ScreenTracker.OPENED_FROM_OUTSIDE, 0));
    assertEquals(1, prefs.getInt(ScreenTracker.OPENED_FROM_MOVIE_APP, 0));
  }
}
