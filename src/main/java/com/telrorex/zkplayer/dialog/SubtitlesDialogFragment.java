/*
 * Shows subtitle search states in an alert dialog. newInstance stores the callback, list and
 * cancelable flag; the show and set methods change state fields, and update redraws the list,
 * spinner and error text from them. update does nothing until onCreateDialog has built the content
 * and then calls it, so state set before the dialog is shown is kept and drawn then.
 */
package com.telrorex.zkplayer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telrorex.zkplayer.R;
import com.telrorex.zkplayer.activities.VideoPlayerActivity.SubtitleCallback;
import com.telrorex.zkplayer.model.SubtitleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the found subtitles (file name and language), with loading and error states. A pick goes
 * to the selection listener and closes the dialog.
 */
public class SubtitlesDialogFragment extends DialogFragment {

  public interface OnSubtitleSelectedListener {
    void onSubtitleSelected(SubtitleItem item);
  }

  private SubtitleCallback callback;
  private List<SubtitleItem> subtitles;
  private OnSubtitleSelectedListener listener;
  private boolean loading;
  private boolean error;
  private View content;
  private ArrayAdapter<String> adapter;

  public static SubtitlesDialogFragment newInstance(SubtitleCallback callback,
      List<SubtitleItem> subtitles, boolean cancelable, String imdb, boolean searchByImdb) {
    SubtitlesDialogFragment fragment = new SubtitlesDialogFragment();
    fragment.callback = callback;
    fragment.subtitles = subtitles;
    fragment.setCancelable(cancelable);
    return fragment;
  }

  public void setOnSubtitleSelectedListener(OnSubtitleSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Also clears the error flag, so a new non-empty list hides an earlier error.
   */
  public void setSubtitles(List<SubtitleItem> subtitles) {
    this.subtitles = subtitles;
    error = false;
    update();
  }

  public void showLoading(boolean loading) {
    this.loading = loading;
    update();
  }

  public void showError(boolean error) {
    this.error = error;
    update();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    content = getActivity().getLayoutInflater().inflate(R.layout.dialog_subtitles, null);
    adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
    ListView list = content.findViewById(R.id.lvSubtitles);
    list.setAdapter(adapter);
    // position matches the subtitles index because update adds one row per item in list order.
    list.setOnItemClickListener((parent, view, position, id) -> {
      SubtitleItem item = subtitles.get(position);
      // The listener is optional; callback must have been given to newInstance.
      if (listener != null) {
        listener.onSubtitleSelected(item);
      }
      callback.showMessage(item.getFileName());
      dismiss();
    });
    update();
    return new AlertDialog.Builder(getActivity()).setTitle(R.string.subtitles).setView(content).create();
  }

  private void update() {
    if (content == null) {
      return;
    }
    // Emptied and refilled from subtitles on every call; a file a.srt in en shows as a.srt (en).
    adapter.clear();
    for (SubtitleItem item : subtitles) {
      adapter.add(item.getFileName() + " (" + item.getLanguage() + ")");
    }
    content.findViewById(R.id.pBarLoading).setVisibility(loading ? View.VISIBLE : View.GONE);
    // The error text shows only when not loading and either the error flag is set or the list is
    // empty, so while loading only the spinner shows.
    content.findViewById(R.id.tvError).setVisibility(
        !loading && (error || subtitles.isEmpty()) ? View.VISIBLE : View.GONE);
  }
}
