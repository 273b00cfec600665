/*
 * Shared Robolectric setup for the player tests: launching LocalPlayerActivity from an intent,
 * reading toasts and strings, driving the popup menu and polling the main looper.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTestBase {
  static final String VIEW = "com.google.android.exoplayer.demo.action.VIEW";
  ActivityController<LocalPlayerActivity> controller;
  LocalPlayerActivity activity;

  static Intent view(String uri) {
    return new Intent(VIEW, Uri.parse(uri));
  }

  LocalPlayerActivity launch(Intent intent) {
    // setup runs create, start, postCreate, resume and visible; each launch replaces controller
    // and activity.
    controller = Robolectric.buildActivity(LocalPlayerActivity.class, intent).setup();
    return activity = controller.get();
  }

  static List<String> toasts() {
    List<String> texts = new ArrayList<>();
    for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      // Read from the shadow's text field; the list holds every toast of the current test, across
      // launches.
      texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
    }
    return texts;
  }

  static String text(int id, Object... args) {
    return RuntimeEnvironment.getApplication().getString(id, args);
  }

  void menu(int itemId) {
    activity.imvMore.performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    // The item listener is called directly instead of by a tap, then the main looper is drained so
    // posted work such as a dialog show runs.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Up to 100 polls at 50 ms, about 5 s, draining the main looper so values posted from other
    // threads arrive; on timeout it returns quietly and the caller's assertion fails.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
