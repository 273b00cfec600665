/*
 * Sends a click on the toolbar's back view to onBackPressed, so the back key and this button share
 * one exit path.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

/** The toolbar's back button: the same confirmation as the back key. */
class BackClickListener implements View.OnClickListener {

  private final LocalPlayerActivity activity;

  BackClickListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
