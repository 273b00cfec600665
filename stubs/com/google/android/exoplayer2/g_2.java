// Stand-in for ExoPlayer's renamed DefaultRenderersFactory: keeps what it was given.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.drm.l;

public class g_2 {
  public final l<?> drmSessionManager;

  /**
   * Context and extension mode go unused here.
   */
  public g_2(Context context, l<?> drmSessionManager, int extensionRendererMode) {
    this.drmSessionManager = drmSessionManager;
  }
}
