/*
 * Mutable holder for the subtitle attached to the playing source; unlike SubtitleItem its fields
 * are set one by one and stay null until set.
 */
package com.telrorex.zkplayer.model;

/**
 * The subtitle merged into the playing source.
 */
public class InPlayerSubtitle {

  private String url;
  private String fileName;
  private String language;
  private String format;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }
}
