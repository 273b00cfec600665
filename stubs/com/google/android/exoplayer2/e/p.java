// Stand-in for ExoPlayer's renamed ExtractorMediaSource ("other" media) and its factory.
package com.google.android.exoplayer2.e;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.h.g_2;

public final class p extends UriSource {
  p(Uri uri) { super("Other", uri); }

  public static final class a_2 {
    public a_2(g_2.a_2 dataSourceFactory) {}

    /**
     * Handler and listener go unused; no events.
     */
    public p a(Uri uri, Handler handler, z listener) { return new p(uri); }
  }
}
