// Stand-in for ExoPlayer's Format: only the text sample format is made.
package com.google.android.exoplayer2;

public final class Format {
  public final String id;
  public final String sampleMimeType;
  public final int selectionFlags;
  public final String language;

  private Format(String id, String sampleMimeType, int selectionFlags, String language) {
    this.id = id;
    this.sampleMimeType = sampleMimeType;
    this.selectionFlags = selectionFlags;
    this.language = language;
  }

  /** createTextSampleFormat. */
  public static Format a(String id, String sampleMimeType, int selectionFlags, String language) {
    return new Format(id, sampleMimeType, selectionFlags, language);
  }

  /**
   * Unlike ExoPlayer's Format, this toString gives only MIME type and language.
   */
  @Override
  public String toString() { return sampleMimeType + "," + language; }
}
