/*
 * Handles the popup menu's subtitles and open-with items and returns true for them, and false for
 * any other item so default menu handling applies.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.telrorex.zkplayer.R;

/** The popup menu: Subtitles opens the subtitles dialog, Open with... the player chooser. */
class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

  private final LocalPlayerActivity activity;

  PopupMenuItemClickListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.menu_subtitles) {
      // Showing a DialogFragment that is already added throws, so a second pick while the dialog
      // is open does nothing.
      if (!activity.subtitlesDialog.isAdded()) {
        activity.subtitlesDialog.show(activity.getSupportFragmentManager(), "subtitles");
      }
      return true;
    }
    if (item.getItemId() == R.id.menu_open_with) {
      activity.openWithExternalPlayer();
      return true;
    }
    return false;
  }
}
