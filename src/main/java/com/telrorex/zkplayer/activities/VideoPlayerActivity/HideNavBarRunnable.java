/*
 * Queued on uiHandler by SystemUiVisibilityListener, which removes and re-posts it so at most one
 * hide is pending.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

/** Hides the system bars again. */
class HideNavBarRunnable implements Runnable {

  private final LocalPlayerActivity activity;

  HideNavBarRunnable(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.hideSystemUi();
  }
}
