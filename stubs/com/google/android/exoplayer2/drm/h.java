// Stand-in for ExoPlayer's renamed DefaultDrmSessionManager: keeps its configuration.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import java.util.HashMap;
import java.util.UUID;

public final class h<T> implements l<T> {
  public final UUID uuid;
  public final s callback;
  public final boolean multiSession;

  /**
   * Ignores mediaDrm, parameters, handler and listener, which ExoPlayer's uses.
   */
  public h(UUID uuid, r mediaDrm, s callback, HashMap<String, String> optionalKeyRequestParameters,
      Handler eventHandler, Object eventListener, boolean multiSession) {
    this.uuid = uuid;
    this.callback = callback;
    this.multiSession = multiSession;
  }

  @Override
  public String toString() { return uuid + " " + callback + " multiSession=" + multiSession; }
}
