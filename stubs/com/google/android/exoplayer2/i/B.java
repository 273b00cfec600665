// Stand-in for ExoPlayer's renamed Util: SDK level, DRM scheme UUIDs, the storage permission and
// content types.
package com.google.android.exoplayer2.i;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import java.util.Locale;
import java.util.UUID;

public final class B {
  public static final int a = Build.VERSION.SDK_INT;

  /** The DRM UUID for "widevine", "playready", "clearkey" or a UUID text; null for neither. */
  public static UUID b(String drmScheme) {
    switch (drmScheme.toLowerCase(Locale.ROOT)) {
      case "widevine": return UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
      case "playready": return UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
      case "clearkey": return UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");
      default:
        try {
          return UUID.fromString(drmScheme);
        } catch (IllegalArgumentException e) {
          return null;
        }
    }
  }

  /** Asks for the storage permission when a URI is a local file and it is not held; true if asked. */
  public static boolean a(Activity activity, Uri... uris) {
    if (a < 23) return false;
    for (Uri uri : uris) {
      if (TextUtils.isEmpty(uri.getScheme()) || "file".equals(uri.getScheme())) {
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
          activity.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
          return true;
        }
        break;
      }
    }
    return false;
  }

  /** Content type from a URI's path: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other. */
  public static int a(Uri uri) {
    String path = uri.getPath();
    return path == null ? 3 : e(path);
  }

  /** Content type from a file name or ".extension". */
  public static int e(String fileName) {
    fileName = fileName.toLowerCase(Locale.ROOT);
    if (fileName.endsWith(".mpd")) return 0;
    if (fileName.endsWith(".m3u8")) return 2;
    if (fileName.matches(".*\\.ism(l)?(/manifest(\\.(m3u8|mpd))?)?")) return 1;
    return 3;
  }
}
