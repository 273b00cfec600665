/*
 * Asks for a new interstitial whenever the shown one is closed, so a later showInterstitialAd
 * call, such as the exit dialog's, has one requested.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import com.google.android.gms.ads.AdListener;

/** Loads the next interstitial once one is closed. */
class InterstitialAdListener extends AdListener {

  private final LocalPlayerActivity activity;

  InterstitialAdListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    activity.loadInterstitialAd();
  }
}
