/*
 * Handles the controller's lock and rotate events by changing LocalPlayerActivity's views and
 * requested orientation; UnlockClickListener undoes the lock.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

/** The controller's lock and rotate controls. */
class CustomEventsListener implements PlayerView.CustomEvents {

  private final LocalPlayerActivity activity;

  CustomEventsListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLock() {
    activity.playerView.setLocked(true);
    activity.frLockScreen.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRotate() {
    // Only a requested LANDSCAPE turns to portrait; any other value, such as unspecified, turns to
    // landscape.
    if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      activity.setPortraitOrientation();
    } else {
      activity.setLandscapeOrientation();
    }
  }
}
