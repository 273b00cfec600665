// Stand-in for the ads library's InterstitialAd: there is no ad service, so a requested ad stays loading.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener adListener) {}

  private boolean loading;

  public void loadAd(AdRequest request) { loading = true; }

  public boolean isLoading() { return loading; }

  /**
   * Always false, unlike the real ad once loading ends.
   */
  public boolean isLoaded() { return false; }

  public void show() {}
}
