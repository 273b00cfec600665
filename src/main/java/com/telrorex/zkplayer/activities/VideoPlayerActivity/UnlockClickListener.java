/*
 * Reverses CustomEventsListener.onLock: the player view is unlocked and both the overlay and the
 * unlock button are hidden.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

/** Unlocks the screen and hides the lock overlay and the unlock button. */
class UnlockClickListener implements View.OnClickListener {

  private final LocalPlayerActivity activity;

  UnlockClickListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.playerView.setLocked(false);
    // The pending HideLockScreenRunnable is removed so it cannot run after the unlock.
    activity.uiHandler.removeCallbacks(activity.hideLockScreenButtonRunnable);
    activity.imvUnlockScreen.setVisibility(View.GONE);
    activity.frLockScreen.setVisibility(View.GONE);
  }
}
