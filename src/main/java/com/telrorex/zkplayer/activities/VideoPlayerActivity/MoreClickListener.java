/*
 * Opens the activity's popup menu from the toolbar's more view; PopupMenuItemClickListener then
 * handles the chosen item.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

/** The toolbar's more button opens the popup menu. */
class MoreClickListener implements View.OnClickListener {

  private final LocalPlayerActivity activity;

  MoreClickListener(LocalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showPopupMenu();
  }
}
