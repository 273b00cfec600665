// Stand-in for ExoPlayer's renamed HttpMediaDrmCallback: keeps the license URL and key request
// properties.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.h.t;
import java.util.LinkedHashMap;
import java.util.Map;

public final class s {
  public final String licenseUrl;
  public final Map<String, String> keyRequestProperties = new LinkedHashMap<>();

  /**
   * The factory is ignored; ExoPlayer's uses it for license requests.
   */
  public s(String licenseUrl, t.b_2 dataSourceFactory) {
    this.licenseUrl = licenseUrl;
  }

  public void a(String name, String value) { keyRequestProperties.put(name, value); }

  @Override
  public String toString() { return licenseUrl + " " + keyRequestProperties; }
}
