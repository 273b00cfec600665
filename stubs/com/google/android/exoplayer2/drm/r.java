// Stand-in for ExoPlayer's renamed FrameworkMediaDrm. The device it stands for supports the
// Widevine, PlayReady and ClearKey schemes only.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.i.B;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class r {
  static final List<UUID> SUPPORTED = Arrays.asList(B.b("widevine"), B.b("playready"), B.b("clearkey"));

  private r() {}

  public static r a(UUID uuid) throws v {
    if (!SUPPORTED.contains(uuid)) throw new v(1);
    return new r();
  }
}
