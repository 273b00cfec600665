// Stand-in for ExoPlayer's renamed DashMediaSource and its factory.
package com.google.android.exoplayer2.e.c;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.e.UriSource;
import com.google.android.exoplayer2.e.z;
import com.google.android.exoplayer2.h.g_2;

public final class f_2 extends UriSource {
  f_2(Uri uri) { super("DASH", uri); }

  public static final class c_2 {
    public c_2(i.a_2 chunkSourceFactory, g_2.a_2 manifestDataSourceFactory) {}

    /**
     * Handler and listener go unused; no events follow.
     */
    public f_2 a(Uri uri, Handler handler, z listener) { return new f_2(uri); }
  }
}
