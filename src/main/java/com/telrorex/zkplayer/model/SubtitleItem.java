/*
 * Immutable record of one search hit, built by LocalPlayerViewModel.parse from the fileName,
 * language, format and url keys of one JSON object.
 */
package com.telrorex.zkplayer.model;

/**
 * One subtitle found by the subtitle service.
 */
public class SubtitleItem {

  private final String fileName;
  private final String language;
  private final String format;
  /**
   * SubtitleSelectionListener passes this through Uri.parse to loadSubtitleTrack together with
   * format.
   */
  private final String url;

  public SubtitleItem(String fileName, String language, String format, String url) {
    this.fileName = fileName;
    this.language = language;
    this.format = format;
    this.url = url;
  }

  public String getFileName() {
    return fileName;
  }

  public String getLanguage() {
    return language;
  }

  public String getFormat() {
    return format;
  }

  public String getUrl() {
    return url;
  }
}
