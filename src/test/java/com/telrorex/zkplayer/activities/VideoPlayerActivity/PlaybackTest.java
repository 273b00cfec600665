/*
 * Robolectric tests of LocalPlayerActivity driven through launch intents and player listener
 * calls, checking titles, source types, DRM options, ad tags, permissions and errors as player
 * state and toasts. Sources are inspected through their type field, and errors are fed in by
 * calling every registered listener.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.exoplayer2.I;
import com.google.android.exoplayer2.d.b_2;
import com.google.android.exoplayer2.d.f_2;
import com.google.android.exoplayer2.e.N;
import com.google.android.exoplayer2.e.UriSource;
import com.google.android.exoplayer2.e.s;
import com.google.android.exoplayer2.h_2;
import com.telrorex.zkplayer.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlaybackTest extends PlayerTestBase {

  private static String types(s source) {
    // Assumes the source is an h whose sources array holds UriSource parts, giving text such as
    // [DASH, SmoothStreaming, Other].
    s[] parts = ((com.google.android.exoplayer2.e.h) source).sources;
    return Arrays.stream(parts).map(p -> ((UriSource) p).type).toList().toString();
  }

  private void error(I player, int type, Exception cause) {
    // Every registered listener gets the same new h_2, built from type and cause, through its a
    // method.
    player.listeners.forEach(l -> l.a(new h_2(type, cause)));
  }

  @Test
  public void playsVideoWithTitleAndTypeFromUriOrExtension() {
    // The name extra becomes the title and the .m3u8 ending gives HLS; below, an extension extra
    // of mpd wins over a .mp4 URI.
    launch(view("https://host/live/x.m3u8").putExtra("name", "Live"));
    assertEquals("Live", activity.tvVideoTitle.getText().toString());
    assertEquals("HLS", ((UriSource) activity.player.source).type);
    assertTrue(activity.player.m());
    assertEquals(3, activity.player.i());
    launch(view("https://host/a.mp4").putExtra("extension", "mpd"));
    assertEquals("DASH", ((UriSource) activity.player.source).type);
  }

  @Test
  public void otherActionShowsToast() {
    // An unknown action gives the unexpected_intent_action toast with the action text, and no
    // source is built.
    launch(new Intent("other"));
    assertEquals(List.of(text(R.string.unexpected_intent_action, "other")), toasts());
    assertNull(activity.player.source);
  }

  @Test
  public void listCombinesSourcesTypedByExtensionOrUri() {
    String[] uris = {"https://h/a.mpd", "https://h/b.ism/Manifest", "https://h/c.mp4"};
    Intent list = new Intent("com.google.android.exoplayer.demo.action.VIEW_LIST").putExtra("uri_list", uris);
    launch(list);
    // Without extensions each type follows its URI: .mpd DASH, .ism/Manifest SmoothStreaming, .mp4
    // Other.
    assertEquals("[DASH, SmoothStreaming, Other]", types(activity.player.source));
    // Extensions apply per index: m3u8 makes the first HLS, while the empty string and null leave
    // the others typed by URI.
    launch(list.putExtra("extension_list", new String[] {"m3u8", "", null}));
    assertEquals("[HLS, SmoothStreaming, Other]", types(activity.player.source));
  }

  @Test
  public void drmSchemeBuildsSessionManagerOrRefuses() {
    // Key request properties come as name, value pairs; the unpaired last entry odd is dropped,
    // leaving {a=1, b=2}.
    launch(view("https://h/a.mpd").putExtra("drm_scheme", "widevine")
        .putExtra("drm_license_url", "https://license")
        .putExtra("drm_key_request_properties", new String[] {"a", "1", "b", "2", "odd"})
        .putExtra("drm_multi_session", true));
    com.google.android.exoplayer2.drm.h<?> drm =
        (com.google.android.exoplayer2.drm.h<?>) activity.player.renderersFactory.drmSessionManager;
    // The scheme name widevine must resolve to this fixed UUID.
    assertEquals(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"), drm.uuid);
    assertEquals("https://license", drm.callback.licenseUrl);
    assertEquals("{a=1, b=2}", drm.callback.keyRequestProperties.toString());
    assertTrue(drm.multiSession);
    // Both an unknown name and a well-formed unknown UUID leave no player and show
    // error_drm_unsupported_scheme.
    for (String scheme : new String[] {"foo", UUID.randomUUID().toString()}) {
      launch(view("https://h/a.mpd").putExtra("drm_scheme_uuid", scheme));
      assertNull(activity.player);
      assertEquals(text(R.string.error_drm_unsupported_scheme), ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void adTagKeepsContentAndShowsImaNotLoaded() {
    // The ad tag leaves the content typed Other, and ima_not_loaded is the only toast.
    launch(view("https://h/a.mp4").putExtra("ad_tag_uri", "https://ads/tag"));
    assertEquals("Other", ((UriSource) activity.player.source).type);
    assertEquals(List.of(text(R.string.ima_not_loaded)), toasts());
  }

  @Test
  public void resumesAfterStopAndRestartsOnNewIntent() {
    launch(view("https://h/a.mp4"));
    activity.player.a(0, 5000);
    // A pause, stop, start, resume cycle keeps the value set with a(0, 5000), read back from p().
    controller.pause().stop().start().resume();
    assertEquals(5000, activity.player.p());
    // A new intent replaces the source with the new URI's type, and p() gives 0 after the next
    // cycle.
    controller.newIntent(view("https://h/b.m3u8"));
    controller.pause().stop().start().resume();
    assertEquals("HLS", ((UriSource) activity.player.source).type);
    assertEquals(0, activity.player.p());
    activity.player.a(0, 7000);
    controller.pause();
    // After a pause and a call to j(), p() still gives 7000.
    activity.j();
    assertEquals(7000, activity.player.p());
  }

  @Test
  public void localFileAsksStoragePermission() {
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    // A file URI asks for READ_EXTERNAL_STORAGE before any source is built.
    launch(view("file:///sdcard/a.mp4"));
    assertArrayEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    assertNull(activity.player.source);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    // When granted, the result callback builds the source, typed Other from .mp4.
    activity.onRequestPermissionsResult(0, permission, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals("Other", ((UriSource) activity.player.source).type);
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
    launch(view("file:///sdcard/a.mp4"));
    // When denied, the activity finishes and toasts read_external_storage_denied.
    activity.onRequestPermissionsResult(0, permission, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(activity.isFinishing());
    assertTrue(toasts().contains(text(R.string.read_external_storage_denied)));
  }

  @Test
  public void decoderErrorsShowTheirToasts() {
    launch(view("https://h/a.mp4"));
    // Arguments are MIME type, a flag, a decoder name and a cause; a cause gives
    // error_querying_decoders, the flag error_no_secure_decoder, neither error_no_decoder, and a
    // name error_instantiating_decoder.
    error(activity.player, 1, new b_2.a_2("video/x", false, null, new f_2.b_2()));
    error(activity.player, 1, new b_2.a_2("video/x", true, null, null));
    error(activity.player, 1, new b_2.a_2("video/x", false, null, null));
    error(activity.player, 1, new b_2.a_2("video/x", false, "dec", null));
    assertEquals(List.of(text(R.string.error_querying_decoders),
        text(R.string.error_no_secure_decoder, "video/x"), text(R.string.error_no_decoder, "video/x"),
        text(R.string.error_instantiating_decoder, "dec")), toasts());
  }

  @Test
  public void behindLiveWindowAtAnyDepthRestartsOtherErrorsKeepPosition() {
    launch(view("https://h/a.m3u8"));
    s source = activity.player.source;
    activity.player.a(0, 7000);
    // A plain IOException keeps the source, and after stop and start p() still gives 7000.
    error(activity.player, 0, new IOException("other"));
    assertSame(source, activity.player.source);
    controller.pause().stop().start().resume();
    assertEquals(7000, activity.player.p());
    source = activity.player.source;
    // The b_2 wrapped in two IOExceptions is still found: a new source is built and p() gives 0.
    error(activity.player, 0, new IOException(new IOException(new com.google.android.exoplayer2.e.b_2())));
    assertNotSame(source, activity.player.source);
    assertEquals(0, activity.player.p());
  }

  @Test
  public void unsupportedTracksToastOncePerTrackGroupArray() {
    launch(view("https://h/a.mp4"));
    activity.trackSelector.current = new com.google.android.exoplayer2.g.f_2.a_2(0, 1, 1);
    N tracks = new N();
    // The same N arrives twice, yet only one video and one audio toast appear, so a repeated array
    // is not reported again.
    activity.player.listeners.forEach(l -> l.a(tracks, null));
    activity.player.listeners.forEach(l -> l.a(tracks, null));
    assertEquals(List.of(text(R.string.error_unsupported_video), text(R.string.error_unsupported_audio)), toasts());
  }
}
