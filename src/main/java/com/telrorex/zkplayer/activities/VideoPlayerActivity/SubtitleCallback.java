/*
 * Implemented on the player side; SubtitlesDialogFragment holds one and calls showMessage with the
 * picked file's name.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import com.telrorex.zkplayer.model.SubtitleItem;

import java.util.List;

/**
 * What the subtitles dialog may tell the player.
 */
public interface SubtitleCallback {

  void onSubtitlesLoaded(List<SubtitleItem> results);

  void showMessage(String message);
}
