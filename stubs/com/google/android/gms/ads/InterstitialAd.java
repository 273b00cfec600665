// Stand-in for the ads library's InterstitialAd: there is no ad service, so it never loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener adListener) {}

  public boolean isLoading() { return false; }

  public boolean isLoaded() { return false; }

  public void show() {}
}
