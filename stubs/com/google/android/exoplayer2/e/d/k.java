// Stand-in for ExoPlayer's renamed HlsMediaSource and its factory.
package com.google.android.exoplayer2.e.d;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.e.UriSource;
import com.google.android.exoplayer2.e.z;
import com.google.android.exoplayer2.h.g_2;

public final class k extends UriSource {
  k(Uri uri) { super("HLS", uri); }

  public static final class a_2 {
    public a_2(g_2.a_2 dataSourceFactory) {}

    /**
     * Handler and listener go unused; no events follow.
     */
    public k a(Uri uri, Handler handler, z listener) { return new k(uri); }
  }
}
