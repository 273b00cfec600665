/*
 * Queued on the activity's uiHandler; UnlockClickListener removes it there when the screen is
 * unlocked first, and it hides only the button, not frLockScreen.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

/** Hides the unlock button. */
class HideLockScreenRunnable implements Runnable {

  private final LocalPlayerActivity activity;

  HideLockScreenRunnable(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.imvUnlockScreen.setVisibility(View.GONE);
  }
}
