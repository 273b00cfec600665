/*
 * Turns a subtitle picked in SubtitlesDialogFragment into a loadSubtitleTrack call with its
 * format, URL and language.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.net.Uri;

import com.telrorex.zkplayer.dialog.SubtitlesDialogFragment;
import com.telrorex.zkplayer.model.SubtitleItem;

/** Loads the subtitle picked in the dialog as the text track. */
class SubtitleSelectionListener implements SubtitlesDialogFragment.OnSubtitleSelectedListener {

  private final LocalPlayerActivity activity;

  SubtitleSelectionListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubtitleSelected(SubtitleItem item) {
    // Uri.parse does no validation, so a malformed url from the service still reaches
    // loadSubtitleTrack.
    activity.loadSubtitleTrack(item.getFormat(), Uri.parse(item.getUrl()), item.getLanguage());
  }
}
