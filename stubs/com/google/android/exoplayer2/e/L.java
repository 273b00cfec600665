// Stand-in for ExoPlayer's renamed SingleSampleMediaSource (a side-loaded subtitle) and its factory.
package com.google.android.exoplayer2.e;

import android.net.Uri;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.h.g_2;

public final class L extends UriSource {
  public final Format format;

  L(Uri uri, Format format) {
    super("Subtitle", uri);
    this.format = format;
  }

  @Override
  public String toString() { return super.toString() + "[" + format + "]"; }

  public static final class a_2 {
    public a_2(g_2.a_2 dataSourceFactory) {}

    /**
     * durationUs is ignored here; ExoPlayer sets the source duration from it.
     */
    public L a(Uri uri, Format format, long durationUs) { return new L(uri, format); }
  }
}
