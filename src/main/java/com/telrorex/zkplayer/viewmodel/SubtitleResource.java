/*
 * Immutable state value that LocalPlayerViewModel posts for each step of a search.
 */
package com.telrorex.zkplayer.viewmodel;

/**
 * One state of a subtitle search: its status, the found subtitles on success, a message otherwise.
 */
public class SubtitleResource {

  public enum Status { SUCCESS, ERROR, LOADING, NO_INTERNET_CONNECTION }

  public final Status status;
  /**
   * A List of SubtitleItem for SUCCESS and null for every other status, so readers cast it after
   * checking status.
   */
  public final Object data;
  public final String message;

  public SubtitleResource(Status status, Object data, String message) {
    this.status = status;
    this.data = data;
    this.message = message;
  }
}
