// Stand-in for ExoPlayer's renamed SsMediaSource (SmoothStreaming) and its factory.
package com.google.android.exoplayer2.e.e;

import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.e.UriSource;
import com.google.android.exoplayer2.e.z;
import com.google.android.exoplayer2.h.g_2;

public final class e_2 extends UriSource {
  e_2(Uri uri) { super("SmoothStreaming", uri); }

  public static final class a_2 {
    public a_2(com.google.android.exoplayer2.e.e.a_2.a_3 chunkSourceFactory, g_2.a_2 manifestDataSourceFactory) {}

    /**
     * Handler and listener go unused; no events follow.
     */
    public e_2 a(Uri uri, Handler handler, z listener) { return new e_2(uri); }
  }
}
