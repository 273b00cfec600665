/*
 * Negative button of the exit dialog: it only dismisses the dialog, leaving playback and the
 * activity as they were.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.content.DialogInterface;

/** Cancel on the exit dialog: stay. */
class ExitCancelListener implements DialogInterface.OnClickListener {

  ExitCancelListener(LocalPlayerActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
