// Stand-in for ExoPlayer's renamed FrameworkMediaDrm. The device it stands for supports the
// Widevine, PlayReady and ClearKey schemes only.
package com.google.android.exoplayer2.drm;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class r {
  static final List<UUID> SUPPORTED = Arrays.asList(
      UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
      UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95"),
      UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e"));
  public final UUID uuid;

  private r(UUID uuid) { this.uuid = uuid; }

  public static r a(UUID uuid) throws v {
    if (!SUPPORTED.contains(uuid)) throw new v(1);
    return new r(uuid);
  }
}
