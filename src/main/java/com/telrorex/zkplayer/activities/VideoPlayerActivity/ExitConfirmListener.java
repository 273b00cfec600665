/*
 * Positive button of the exit dialog, holding the activity it closes.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.content.DialogInterface;

/** OK on the exit dialog: the interstitial, then finish. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

  private final LocalPlayerActivity activity;

  ExitConfirmListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The interstitial is requested before finish, while the activity is still running.
    activity.showInterstitialAd();
    activity.finish();
  }
}
