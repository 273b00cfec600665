// Stand-in for the ads library's AdView: there is no ad service, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  public String adUnitId;
  public AdRequest request;

  public AdView(Context context) { super(context); }

  public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  /**
   * Only stores the request; the real view fetches an ad.
   */
  public void loadAd(AdRequest request) { this.request = request; }
}
