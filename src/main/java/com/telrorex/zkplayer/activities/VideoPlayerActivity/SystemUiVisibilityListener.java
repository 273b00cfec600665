/*
 * Watches system UI visibility and queues HideNavBarRunnable when the status bar reappears while
 * the toolbar is hidden.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

/** System bars swiped in while the toolbar is hidden are hidden again after a moment. */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

  /**
   * Each reappearance restarts the wait: bars shown at 0 ms and again at 2000 ms are hidden at
   * 5000 ms.
   */
  static final long HIDE_DELAY_MS = 3000;

  private final LocalPlayerActivity activity;

  SystemUiVisibilityListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0
        && activity.toolbar != null && activity.toolbar.getVisibility() != View.VISIBLE) {
      activity.uiHandler.removeCallbacks(activity.hideNavBarRunnable);
      activity.uiHandler.postDelayed(activity.hideNavBarRunnable, HIDE_DELAY_MS);
    }
  }
}
