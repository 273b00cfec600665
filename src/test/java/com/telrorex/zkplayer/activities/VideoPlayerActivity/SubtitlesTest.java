/*
 * These tests check the subtitle search against a local HTTP server that serves a temporary
 * folder. The server is started on the port of subtitle_api_base_url so the app's requests reach
 * it. search launches an activity, observes the view model's subtitle result and waits until it
 * leaves LOADING. subtitle then takes the side-loaded track out of the source handed to I, which
 * is expected to be a B merge with the subtitle second. The shared result field is cleared before
 * each new search so a wait cannot end on a stale value.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;

import com.google.android.exoplayer2.e.B;
import com.google.android.exoplayer2.e.L;
import com.google.android.exoplayer2.e.p;
import com.sun.net.httpserver.HttpServer;
import com.telrorex.zkplayer.R;
import com.telrorex.zkplayer.viewmodel.SubtitleResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import subtitleservice.SubtitleServer;

public class SubtitlesTest extends PlayerTestBase {
  private HttpServer server;
  private SubtitleResource result;

  @Before
  public void startServer() throws Exception {
    // Fixes the default locale so that locale-dependent formatting gives the same text on every
    // machine.
    Locale.setDefault(Locale.US);
    Path folder = Files.createTempDirectory("subs");
    // The layout is imdb id/language/file, with an S1E2 folder in between for the episode. Every
    // file holds the same SRT cue, because the tests check only the URI, the language and the mime
    // type, which follows the extension.
    for (String file : new String[] {"tt1/eng/a.srt", "tt1/eng/b.vtt", "tt1/S1E2/eng/e.ass"}) {
      Files.createDirectories(folder.resolve(file).getParent());
      Files.writeString(folder.resolve(file), "1\n00:00:01,000 --> 00:00:02,000\nHi\n");
    }
    server = SubtitleServer.start(Uri.parse(text(R.string.subtitle_api_base_url)).getPort(), folder);
  }

  @After
  public void stopServer() {
    // server is null when startServer failed before assigning it.
    if (server != null) server.stop(0);
  }

  private void search(Intent intent) throws InterruptedException {
    launch(intent);
    // Observed after launch; LiveData hands a new observer its latest value, so a result set
    // during launch is not missed.
    activity.viewModel.getSubtitlesResult().observe(activity, r -> result = r);
    waitFor(() -> result != null && result.status != SubtitleResource.Status.LOADING);
  }

  private L subtitle() {
    // Throws ClassCastException when no subtitle was merged, because the source is then a plain p.
    return (L) ((B) activity.player.source).sources[1];
  }

  @Test
  public void firstResultIsMergedAsTextTrack() throws Exception {
    search(view("https://h/a.mp4").putExtra("imdb", "tt1"));
    assertTrue(subtitle().uri.toString().endsWith("/files/tt1/eng/a.srt"));
    assertEquals("application/x-subrip", subtitle().format.sampleMimeType);
    assertEquals("eng", subtitle().format.language);
    result = null;
    // The recreated activity must again merge the first file once the result reads SUCCESS.
    activity = controller.recreate().get();
    activity.viewModel.getSubtitlesResult().observe(activity, r -> result = r);
    waitFor(() -> result != null && result.status == SubtitleResource.Status.SUCCESS);
    assertTrue(subtitle().uri.toString().endsWith("/files/tt1/eng/a.srt"));
    result = null;
    search(view("https://h/a.mp4").putExtra("imdb", "tt1").putExtra("season", 1).putExtra("episode", 2));
    assertTrue(subtitle().uri.toString().endsWith("/files/tt1/S1E2/eng/e.ass"));
    assertEquals("text/x-ssa", subtitle().format.sampleMimeType);
    result = null;
    // tt9 has no folder, so the search succeeds with nothing and the video is prepared alone.
    search(view("https://h/a.mp4").putExtra("imdb", "tt9"));
    assertEquals(SubtitleResource.Status.SUCCESS, result.status);
    assertTrue(activity.player.source instanceof p);
  }

  @Test
  public void dialogListsResultsAndPickLoadsThatSubtitle() throws Exception {
    search(view("https://h/a.mp4").putExtra("imdb", "tt1"));
    menu(R.id.menu_subtitles);
    ListView list = activity.subtitlesDialog.getDialog().findViewById(R.id.lvSubtitles);
    // Dialog items read "file (language)"; index 1 is the second result, b.vtt.
    assertEquals("b.vtt (eng)", list.getAdapter().getItem(1));
    list.performItemClick(null, 1, 1);
    assertEquals("text/vtt", subtitle().format.sampleMimeType);
    assertTrue(subtitle().uri.toString().endsWith("b.vtt"));
    // The dismissal settles only after the click, which is why the looper is idled before isAdded
    // is checked.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertFalse(activity.subtitlesDialog.isAdded());
  }

  @Test
  public void stoppedServerGivesErrorAndNoNetworkGivesMessage() throws Exception {
    // With the server down, the search ends in ERROR, its message is shown as a toast, and the
    // video is prepared without subtitles.
    server.stop(0);
    search(view("https://h/a.mp4").putExtra("imdb", "tt1"));
    assertEquals(SubtitleResource.Status.ERROR, result.status);
    assertTrue(toasts().contains(result.message));
    assertTrue(activity.player.source instanceof p);
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, the search is expected to end in NO_INTERNET_CONNECTION and show its
    // own toast.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    result = null;
    search(view("https://h/a.mp4").putExtra("imdb", "tt1"));
    assertEquals(SubtitleResource.Status.NO_INTERNET_CONNECTION, result.status);
    assertTrue(toasts().contains(text(R.string.no_internet_connection)));
  }
}
