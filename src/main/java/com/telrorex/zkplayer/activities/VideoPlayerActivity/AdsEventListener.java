/*
 * Passes an IOException reported by the ads source to LocalPlayerActivity.showMessage as its text.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import com.google.android.exoplayer2.e.a.f_2;

import java.io.IOException;

/** The ads source's listener: an ad load error is shown as a message. */
class AdsEventListener implements f_2.a_2 {

  private final LocalPlayerActivity activity;

  AdsEventListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(IOException error) {
    // getMessage may be null for an exception built without a message.
    activity.showMessage(error.getMessage());
  }
}
