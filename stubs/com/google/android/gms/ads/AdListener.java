// Stand-in for the ads library's AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {}
}
