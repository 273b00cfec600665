/*
 * Maps subtitle file extensions to MIME types, independent of letter case.
 */
package com.telrorex.zkplayer.utils;

import java.util.Locale;

public final class MimeTypeUtils {

  private MimeTypeUtils() {}

  /** The player's text MIME type for a subtitle format (file extension); null when unknown. */
  public static String getMimeType(String format) {
    // Locale.ROOT lower-casing makes SRT and srt match alike; null becomes the empty string and
    // falls to default.
    switch (format == null ? "" : format.toLowerCase(Locale.ROOT)) {
      case "srt": return "application/x-subrip";
      case "vtt": return "text/vtt";
      case "ssa":
      case "ass": return "text/x-ssa";
      case "ttml": return "application/ttml+xml";
      default: return null;
    }
  }
}
