/*
 * Full-screen video screen that builds an ExoPlayer player from the launching intent, with
 * optional DRM, IMA ads and an external subtitle track, and adds swipe gestures for seeking,
 * volume and brightness. The player is created in onStart or onResume, depending on how B.a
 * compares with VERSION_CODES.M, and released in onStop. Before release, the position is saved in
 * resumeWindow and resumePosition so the next initPlayer seeks back to it. When an imdb extra is
 * given, onCreate starts a subtitle search through the view model; the first result is merged with
 * the content source and the player is prepared again. A banner is shown or hidden as player state
 * and controller visibility change, and an interstitial is set up only when the screen was opened
 * from outside.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.A;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.I;
import com.google.android.exoplayer2.drm.v;
import com.google.android.exoplayer2.e.L;
import com.google.android.exoplayer2.e.N;
import com.google.android.exoplayer2.h.t;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.B;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.z;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telrorex.zkplayer.R;
import com.telrorex.zkplayer.VideoPlayerApplication;
import com.telrorex.zkplayer.dialog.SubtitlesDialogFragment;
import com.telrorex.zkplayer.model.InPlayerSubtitle;
import com.telrorex.zkplayer.model.SubtitleItem;
import com.telrorex.zkplayer.tracking.ScreenTracker;
import com.telrorex.zkplayer.utils.ActivityUtils;
import com.telrorex.zkplayer.utils.MimeTypeUtils;
import com.telrorex.zkplayer.viewmodel.SubtitleResource;

import java.lang.reflect.Constructor;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Plays media in full screen with gesture controls for seeking, volume and brightness.
 */
public class LocalPlayerActivity extends AppCompatActivity
                                 implements SubtitleCallback, z,
                                            PlayerControlView.b_2, View.OnTouchListener {

  /**
   * Intent action that reads a list of URIs from the "uri_list" extra and, optionally, matching
   * extensions from "extension_list". Any action other than this one or the single-item VIEW
   * action makes initPlayer show an error toast and stop.
   */
  private static final String ACTION_VIEW_LIST =
      "com.google.android.exoplayer.demo.action.VIEW_LIST";
  /**
   * Alternative extra key for the DRM scheme; initPlayer reads "drm_scheme" when it is present and
   * falls back to this key otherwise.
   */
  private static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
  /**
   * The same instance goes to the adaptive track selection factory and to every data source
   * factory built with useBandwidthMeter true.
   */
  private static final com.google.android.exoplayer2.h.m BANDWIDTH_METER =
      new com.google.android.exoplayer2.h.m();
  /**
   * Set as the process-wide default cookie handler in onCreate. ACCEPT_ORIGINAL_SERVER keeps only
   * cookies set by the host that was actually contacted.
   */
  private static final CookieManager DEFAULT_COOKIE_MANAGER;
  static {
    DEFAULT_COOKIE_MANAGER = new CookieManager();
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }


  private Handler mainHandler;
  /**
   * Last track group array already checked for unsupported video or audio. It is compared by
   * reference, so the toasts appear once per new array, and it is reset to null whenever a new
   * track selector is created.
   */
  private N lastSeenTrackGroupArray;

  private boolean shouldAutoPlay;
  /**
   * -1 means there is no saved position. initPlayer seeks only when this is not -1, so
   * resumePosition is ignored in that case.
   */
  private int resumeWindow;
  private long resumePosition;
  /**
   * Set when the player reports an error and cleared at the end of a successful initPlayer. While
   * it is set, the listener's b(int) keeps saving the playback state.
   */
  private boolean inErrorState;

  /**
   * Content source without the subtitle track. Subtitle loading always merges onto this field, so
   * choosing another subtitle replaces the earlier track instead of stacking them.
   */
  private com.google.android.exoplayer2.e.s mediaSource;

  PlayerView playerView;

  FrameLayout root;

  AdView smartBannerAds;

  /**
   * Created lazily by wrapWithImaAds and reused by later initPlayer calls while the ad tag URI
   * stays the same; loadedAdTagUri records which tag the loader was made for.
   */
  private com.google.android.exoplayer2.e.a.b_2 adsLoader;
  private Uri loadedAdTagUri;
  private ViewGroup adUiViewGroup;

  SubtitlesDialogFragment subtitlesDialog;
  /**
   * Subtitle to attach whenever initPlayer runs. An empty URL, as set after a subtitle error,
   * makes initPlayer skip the merge.
   */
  private InPlayerSubtitle subtitleInPlayer;
  private List<SubtitleItem> subtitles;
  /**
   * Both bar heights are measured in onCreate and used by applyFullscreenLayout as root padding;
   * only the navigation bar height is measured again on configuration change.
   */
  private int navigationBarHeight = 0;
  private int statusBarHeight = 0;
  /**
   * Set in onCreate when an imdb extra starts a search, and cleared when the first non-null result
   * list arrives; only that list's first subtitle is loaded automatically.
   */
  private boolean isNeedToGetSubtitle = false;
  private boolean isSearchSubtitleByIMDb = false;
  private String imdb      = "";

  private Uri videoUri;
  boolean isOpenedFromOutside = false;
  private String videoTitle;
  /**
   * Metered data source factory. buildMediaSource uses it for HLS and other sources and inside the
   * DASH and SmoothStreaming factories, and both subtitle paths use it.
   */
  private com.google.android.exoplayer2.h.g_2.a_2 mediaDataSourceFactory;

  private PopupMenu popup;
  private Unbinder unbinder;
  private InterstitialAd interstitialAdAdmob;
  protected LocalPlayerViewModel viewModel;

  //UI Variables
  boolean isBuffering = false;
  View imvBack;
  View toolbar;
  View bufferingDialog;
  TextView tvVideoTitle;
  View imvMore;

  /**
   * Created together with the player and also read by the track-change callback; releasePlayer
   * nulls both.
   */
  com.google.android.exoplayer2.g.d_2 trackSelector;
  I player;

  /**
   * Creates the interstitial and starts its first load. onCreate calls this only when the screen
   * was opened from outside; otherwise the field stays null and showInterstitialAd does nothing.
   */
  private void initInterstitialAd() {
    interstitialAdAdmob = new InterstitialAd(this);
    interstitialAdAdmob.setAdUnitId(getString(R.string.admob_interstital_id));
    interstitialAdAdmob.setAdListener(new InterstitialAdListener(this));
    loadInterstitialAd();
  }

  /**
   * Builds or refreshes playback from the current intent. A player is created only when none
   * exists; later calls keep the player and only rebuild and re-prepare the media source. The
   * method returns early, leaving the player unprepared, on a DRM failure, on an unknown intent
   * action, or when B.a(this, uris) is true.
   */
  private void initPlayer() {
    Intent intent = getIntent();

    videoTitle = intent.getStringExtra("name");
    tvVideoTitle.setText(videoTitle);
    videoUri = intent.getData();

    boolean needNewPlayer = player == null;
    if (needNewPlayer) {
      com.google.android.exoplayer2.g.a_2.a_3 videoTrackSelectionFactory =
          new com.google.android.exoplayer2.g.a_2.a_3(BANDWIDTH_METER);
      trackSelector = new com.google.android.exoplayer2.g.d_2(videoTrackSelectionFactory);
      lastSeenTrackGroupArray = null;
      com.google.android.exoplayer2.drm.l<com.google.android.exoplayer2.drm.p> drmSessionManager = null;
      // DRM setup runs only when one of the two scheme extras is present; without them
      // drmSessionManager stays null and is passed as null to the renderers factory.
      if (intent.hasExtra("drm_scheme") || intent.hasExtra(DRM_SCHEME_UUID_EXTRA)) {
        String drmLicenseUrl = intent.getStringExtra("drm_license_url");
        String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
        boolean multiSession = intent.getBooleanExtra("drm_multi_session", false);
        int errorStringId = R.string.error_drm_unknown;
        // When B.a is below JELLY_BEAN_MR2, no session manager is built and the not-supported
        // message is chosen.
        if (B.a < Build.VERSION_CODES.JELLY_BEAN_MR2) {
          errorStringId = R.string.error_drm_not_supported;
        } else {
          try {
            String drmSchemeExtra = intent.hasExtra("drm_scheme") ? "drm_scheme" : DRM_SCHEME_UUID_EXTRA;
            UUID drmSchemeUuid = B.b(intent.getStringExtra(drmSchemeExtra));
            // A null UUID leaves drmSessionManager null and selects the unsupported-scheme
            // message.
            if (drmSchemeUuid == null) {
              errorStringId = R.string.error_drm_unsupported_scheme;
            } else {

              drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray, multiSession);
            }
          } catch (v e) {
            // Reason 1: the DRM scheme is not supported.
            errorStringId = e.a == 1 ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
          }
        }
        // Every failure path above reaches this point with a null manager. Returning here means no
        // player is created; player stays null, so a later onResume tries again.
        if (drmSessionManager == null) {
          showErrorToast(errorStringId);
          return;
        }
      }

      int extensionRendererMode = 0;
      com.google.android.exoplayer2.g_2 renderersFactory = new com.google.android.exoplayer2.g_2(this, drmSessionManager, extensionRendererMode);

      player = com.google.android.exoplayer2.j.a(renderersFactory, trackSelector);
      player.a(new PlayerEventListener());
      // The new player gets shouldAutoPlay. releasePlayer copies this value from the old player's
      // m() before release, so it carries over from onStop to onStart.
      player.b(shouldAutoPlay);
      playerView.setPlayer(player);
      // This activity's j() override, which calls initPlayer, is the preparer given to the view.
      playerView.setPlaybackPreparer(this);


    }

    // The intent action decides where the media URIs come from. The single VIEW action uses
    // getData plus an optional "extension" extra, and the list action uses two parallel arrays.
    String action = intent.getAction();
    Uri[] uris;
    String[] extensions;
    if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
      uris = new Uri[] {intent.getData()};
      extensions = new String[] {intent.getStringExtra("extension")};
    } else if (ACTION_VIEW_LIST.equals(action)) {
      String[] uriStrings = intent.getStringArrayExtra("uri_list");
      uris = new Uri[uriStrings.length];
      for (int i = 0; i < uriStrings.length; i++) {
        uris[i] = Uri.parse(uriStrings[i]);
      }
      extensions = intent.getStringArrayExtra("extension_list");
      // Without extension_list every entry is null, so buildMediaSource works out each type from
      // its URI.
      if (extensions == null) {
        extensions = new String[uriStrings.length];
      }
    } else {
      showToast(getString(R.string.unexpected_intent_action, action));
      return;
    }
    if (B.a(this, uris)) {
      // The player will be reinitialized if the permission is granted.
      return;
    }
    // One source is built per URI. A single source is used as it is; several are wrapped together
    // in one e.h source.
    com.google.android.exoplayer2.e.s[] mediaSources = new com.google.android.exoplayer2.e.s[uris.length];
    for (int i = 0; i < mediaSources.length; i++) {
      mediaSources[i] = buildMediaSource(uris[i], extensions[i], mainHandler, null);
    }
    mediaSource = mediaSources.length == 1 ? mediaSources[0] : new com.google.android.exoplayer2.e.h(mediaSources);
    String adTagUriString = intent.getStringExtra("ad_tag_uri");
    if (adTagUriString != null) {
      Uri adTagUri = Uri.parse(adTagUriString);
      // A different tag makes the existing loader unusable, so it is released and wrapWithImaAds
      // creates a new one; the same tag keeps the current loader.
      if (!adTagUri.equals(loadedAdTagUri)) {
        releaseAdsLoader();
        loadedAdTagUri = adTagUri;
      }
      com.google.android.exoplayer2.e.s adMediaSource = wrapWithImaAds(mediaSource, adTagUri);
      if (adMediaSource != null) {
        mediaSource = adMediaSource;
      } else {
        // wrapWithImaAds returns null only when the IMA loader class is missing; playback then
        // continues with the unwrapped source.
        showErrorToast(R.string.ima_not_loaded);
      }
    } else {
      // With no ad tag in this intent, any loader and ad overlay left from an earlier intent are
      // dropped.
      releaseAdsLoader();
    }
    // Example: after onStop saved window 0 and position 42000, the next call seeks there and
    // prepares with false as the second argument; after clearResumeState it skips the seek and
    // passes true.
    boolean haveResumePosition = resumeWindow != -1;
    if (haveResumePosition) {
      player.a(resumeWindow, resumePosition);
    }
    // A subtitle chosen earlier is merged in again each time the source is rebuilt, so it survives
    // a stop and start.
    if (subtitleInPlayer != null && !TextUtils.isEmpty(subtitleInPlayer.getUrl())) {
      Format format = Format.a(null, MimeTypeUtils.getMimeType(subtitleInPlayer.getFormat()), -1, subtitleInPlayer.getLanguage());
      Uri subtitleUri = Uri.parse(subtitleInPlayer.getUrl());

      L subtitleSource = new L.a_2(mediaDataSourceFactory).a(subtitleUri, format, -9223372036854775807L);
      // Create a merging media source with the sub-components.
      com.google.android.exoplayer2.e.B mergedSource = new com.google.android.exoplayer2.e.B(mediaSource, subtitleSource);
      player.a(mergedSource, !haveResumePosition, false);
    } else {
      player.a(mediaSource, !haveResumePosition, false);
    }
    // Cleared only after a prepare call; any early return above leaves the flag as it was.
    inErrorState = false;

  }

  /**
   * Skips the request while a load is running or an ad is already waiting, so repeated calls do
   * not stack requests.
   */
  final void loadInterstitialAd() {
    if (!interstitialAdAdmob.isLoading() && !interstitialAdAdmob.isLoaded()) {
      interstitialAdAdmob.loadAd(new AdRequest.Builder().build());
    }
  }

  /**
   * Besides releasing the loader, this forgets the tag URI and clears the player overlay, which
   * removes the ad UI frame added by wrapWithImaAds. It does nothing when no loader exists.
   */
  private void releaseAdsLoader() {
    if (adsLoader != null) {
      adsLoader.a();
      adsLoader = null;
      loadedAdTagUri = null;
      playerView.getOverlayFrameLayout().removeAllViews();
    }
  }

  /**
   * Saves the autoplay setting and position before release so the next initPlayer restores them.
   * trackSelector is dropped as well, because initPlayer creates it together with the player.
   */
  private void releasePlayer() {
    if (player != null) {
      shouldAutoPlay = player.m();
      savePlaybackState();
      player.a();
      player = null;
      trackSelector = null;
    }
  }

  // activity resources
  View volumeContainer;
  ImageView imvVolume;
  ProgressBar pBarVolume;
  TextView   tvVolumeProgress;
  View brightnessContainer;
  ImageView imvBrightness;
  ProgressBar pBarBrightness;
  TextView tvBrightnessProgress;
  View seekingContainer;
  ImageView imvSeeking;
  TextView tvSeekingProgress;
  View imvUnlockScreen;
  View frLockScreen;

  protected AudioManager audioManager;
  protected int screenWidth;
  protected int screenHeight;
  protected boolean isTouching;
  protected float touchStartX;
  protected float touchStartY;
  protected boolean isVolumeGesture;
  protected boolean isBrightnessGesture;
  protected boolean isSeekGesture;
  /**
   * Brightness at the start of a gesture, on the 0-255 scale.
   */
  protected float startBrightness;
  protected int startVolume;
  /**
   * Seek target in milliseconds. It is computed while the finger moves and applied only on
   * release.
   */
  protected long seekTargetPosition;
  protected long seekStartPosition;

  Handler uiHandler = new Handler();
  /**
   * Both runnables hold this activity. onTouch posts hideLockScreenButtonRunnable while
   * playerView.b() is true.
   */
  final Runnable hideNavBarRunnable        = new HideNavBarRunnable(this);
  final Runnable hideLockScreenButtonRunnable = new HideLockScreenRunnable(this);

  /**
   * The brightness bar uses the same 0-255 scale as the gestures; setBrightnessLevel converts the
   * level to a percent for display.
   */
  private void resetBrightnessBar() {
    pBarBrightness.setMax(255);
    pBarBrightness.setProgress(0);
  }

  /**
   * The volume bar is a 0-100 percent scale.
   */
  private void resetVolumeBar() {
    pBarVolume.setMax(100);
    pBarVolume.setProgress(0);
  }

  /**
   * When no ad is ready, nothing is shown and loading is requested instead, if an ad was set up.
   */
  final void showInterstitialAd() {
    if (interstitialAdAdmob != null && interstitialAdAdmob.isLoaded()) {
      interstitialAdAdmob.show();
    } else if (interstitialAdAdmob != null) {
      loadInterstitialAd();
    }
  }

  /**
   * The menu is built on first use and reused afterwards; item clicks go to
   * PopupMenuItemClickListener.
   */
  @SuppressLint("RestrictedApi")
  final void showPopupMenu() {
    if (popup == null) {
      popup = new PopupMenu(this, imvMore);
      MenuInflater inflater = popup.getMenuInflater();
      inflater.inflate(R.menu.player_popup_menu, popup.getMenu());
      popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
    }
    popup.show();
  }

  /**
   * videoUri is set only by initPlayer, so this does nothing until initPlayer has run.
   */
  final void openWithExternalPlayer() {
    if (videoUri != null) {
      Intent playerIntent = new Intent(Intent.ACTION_VIEW);
      playerIntent.putExtra("title", videoTitle);
      playerIntent.setDataAndType(videoUri, "video/*");
      startActivity(Intent.createChooser(playerIntent, "Play video with..."));
    }
  }

  /**
   * Order matters here. setContentView must come before ButterKnife.bind, and the banner and
   * buttons must be bound before reloadSmartBanner and the click listeners use them.
   */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = ViewModelProviders.of(this).get(LocalPlayerViewModel.class);
    viewModel.getSubtitlesResult().observe(this, (SubtitleResource subtitleResource) -> onSubtitleStateChanged(subtitleResource));
    Intent intent = getIntent();
    final int season       = intent.getIntExtra("season", -1);
    final int episode      = intent.getIntExtra("episode", -1);
    imdb                   = intent.getStringExtra("imdb");
    if (!TextUtils.isEmpty(imdb)) {
      this.isNeedToGetSubtitle = true;
      this.isSearchSubtitleByIMDb = true;
      // The episode search needs both season and episode to be positive; otherwise the title is
      // searched by imdb alone. The default locale's ISO3 code is passed as the language.
      if (episode > 0 && season > 0) {
        this.viewModel.searchSubtitles(this.imdb, season, episode, Locale.getDefault().getISO3Language());
      } else {
        this.viewModel.searchSubtitles(this.imdb, Locale.getDefault().getISO3Language());
      }
    }
    // The dialog receives this list object. onSubtitlesLoaded clears and refills the same instance
    // instead of replacing it.
    this.subtitles = new ArrayList<>();
    this.subtitlesDialog = SubtitlesDialogFragment.newInstance(this, this.subtitles, true,
        imdb, isSearchSubtitleByIMDb);
    this.subtitlesDialog.setOnSubtitleSelectedListener(new SubtitleSelectionListener(this));

    // Exactly one of three tracking events fires, chosen by the open_from_outside and
    // is_from_movie_app extras.
    isOpenedFromOutside = intent.getBooleanExtra("open_from_outside", false);
    if (!isOpenedFromOutside) {
      ScreenTracker.trackOpenedInApp(this);
    } else {
      boolean isRequestedFromMovieApp = intent.getBooleanExtra("is_from_movie_app", false);
      if (isRequestedFromMovieApp) {
        ScreenTracker.trackOpenedFromMovieApp(this);
      } else {
        ScreenTracker.trackOpenedFromOutside(this);
      }
    }

    navigationBarHeight = ActivityUtils.getNavigationBarHeight(this);
    statusBarHeight = ActivityUtils.getStatusBarHeight(this);

    // Screen size is read once here; gesture distances are scaled by these values.
    screenWidth  = getResources().getDisplayMetrics().widthPixels;
    screenHeight = getResources().getDisplayMetrics().heightPixels;
    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

    // A fresh launch autoplays from the start; onNewIntent resets these fields the same way.
    shouldAutoPlay = true;
    clearResumeState();
    mediaDataSourceFactory = createDataSourceFactory(true);
    mainHandler = new Handler();
    // The cookie handler is process-wide, so it is replaced only when a different handler is
    // installed.
    if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
    }

    setContentView(R.layout.activity_local_player);
    unbinder = ButterKnife.bind(this);

    // The banner is reloaded and then hidden; player and controller callbacks decide later when it
    // shows.
    reloadSmartBanner();
    setSmartBannerVisible(false);

    imvBack.setOnClickListener(new BackClickListener(this));

    imvMore.setOnClickListener(new MoreClickListener(this));

    imvUnlockScreen.setOnClickListener(new UnlockClickListener(this));

    resetBrightnessBar();
    resetVolumeBar();

    playerView = findViewById(R.id.player_view);
    initViews();
    playerView.setOnTouchListener(this);
    playerView.setCustomEvents(new CustomEventsListener(this));
    playerView.setControllerVisibilityListener(this);
    playerView.setResizeMode(1);
    playerView.requestFocus();

    if (isOpenedFromOutside) {
      initInterstitialAd();
    }

    // Changes in system UI visibility go to SystemUiVisibilityListener.
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
  }

  /**
   * Cancels pending subtitle requests, releases the ads loader and unbinds the views; the player
   * itself is already released in onStop.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModel != null) {
      viewModel.cancelRequests();
      viewModel.release();
    }
    releaseAdsLoader();
    if (unbinder != null) unbinder.unbind();
  }

  // Activity input
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // See whether the player view wants to handle media or DPAD keys events.
    return playerView != null && !playerView.b() &&
        (playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event));
  }

  /**
   * Back opens a confirmation dialog instead of finishing at once; the dialog's two listeners
   * decide what happens next.
   */
  @Override
  public void onBackPressed() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

    //set values
    dialogBuilder.setMessage(getResources().getString(R.string.confirm_exit_app));

    //add action
    dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new ExitConfirmListener(this));
    dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new ExitCancelListener(this));
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
  }

  /**
   * After a rotation, this makes the player view fill its parent again and hides the system UI
   * again. It also rebuilds the banner through reloadSmartBanner and works out its visibility
   * again from the player's state.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    navigationBarHeight = ActivityUtils.getNavigationBarHeight(this);
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)playerView.getLayoutParams();
    layoutParams.width  = FrameLayout.LayoutParams.MATCH_PARENT;
    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
    playerView.setLayoutParams(layoutParams);
    hideSystemUi();
    reloadSmartBanner();
    // With a player, show the banner while paused, idle (1) or ended (4).
    setSmartBannerVisible(player != null && (!player.m()
        || player.i() == 1
        || player.i() == 4));
  }

  /**
   * The new intent replaces the old one before the player is rebuilt. Clearing the resume state
   * makes the new media start from the beginning, not from the old position.
   */
  @Override
  public void onNewIntent(Intent intent) {
    releasePlayer();
    shouldAutoPlay = true;
    clearResumeState();
    setIntent(intent);
  }

  /**
   * b(false) is the same setter that initPlayer calls with shouldAutoPlay. The position is saved
   * here as well as in releasePlayer.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (player != null) {
      player.b(false);
      savePlaybackState();
    }
  }

  /**
   * Only the first grant result is checked. An empty result array counts as denied, which shows a
   * toast and finishes the activity.
   */
  @Override
  public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      initPlayer();
    } else {
      showErrorToast(R.string.read_external_storage_denied);
      finish();
    }
  }

  /**
   * Together with onStart, this runs initPlayer once per visible cycle. When B.a is above M,
   * onStart does it, and onResume repeats it only if player is still null, as after a DRM failure;
   * otherwise only onResume does it.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (B.a <= Build.VERSION_CODES.M || player == null) {
      initPlayer();
    }
    System.gc();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (B.a > Build.VERSION_CODES.M) {
      initPlayer();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    releasePlayer();
  }

  /**
   * Runs the swipe gestures and returns false in every case, so the view's own touch handling
   * still runs. While playerView.b() is true, no gesture starts; each touch instead shows the
   * unlock button and restarts its hide timer.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (playerView != null && !playerView.b()) {
      float x = event.getX();
      float y = event.getY();

      if (v.getId() == R.id.player_view) {
        switch (event.getAction()) {
          // A new touch clears all three gesture flags. One gesture is picked while the finger
          // moves and kept until release.
          case MotionEvent.ACTION_DOWN: {
            isTouching      = true;
            touchStartX     = x;
            touchStartY     = y;
            isVolumeGesture = false;
            isSeekGesture   = false;
            isBrightnessGesture = false;
            break;
          }
          case MotionEvent.ACTION_MOVE: {
            float distanceX = x - touchStartX;
            float distanceY = y - touchStartY;

            float absDisX = Math.abs(distanceX);
            float absDisY = Math.abs(distanceY);

            // A gesture is picked once the finger has moved more than 50 px on either axis.
            // Movement of 50 px or more across seeks; otherwise a vertical swipe changes
            // brightness on the left half and volume on the right. Example: on a 1080 px wide
            // screen, 20 px across and 80 px down from x 300 gives brightness.
            if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture &&
                    (absDisX > 50 || absDisY > 50)) {
              if (absDisX >= 50) {
                // Without a player, no seek gesture starts.
                isSeekGesture = player != null;
                seekStartPosition = isSeekGesture ? player.p() : 0;
              } else {
                if (touchStartX < screenWidth * 0.5f) {
                  isBrightnessGesture = true;
                  float curBrightness = ActivityUtils.getActivity(this).getWindow().getAttributes().screenBrightness;
                  if (curBrightness < 0) {
                    // no window override, start from the system brightness
                    try {
                      startBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                      e.printStackTrace();
                    }
                  } else {
                    // Window brightness runs from 0 to 1, so it is scaled to the 0-255 range of
                    // the system setting.
                    startBrightness = curBrightness * 255;
                  }
                } else {
                  isVolumeGesture = true;
                  startVolume     = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
              }
            }

            // The horizontal distance is scaled by the duration, so one full screen width spans
            // the whole video. Example: duration 600000 ms, start 100000 and a 540 px swipe on a
            // 1080 px screen give a target of 400000. Only the upper bound is clamped here; a
            // negative target is shown as 0 and clamped on release.
            if (isSeekGesture) {
              long duration = player.getDuration();
              long toSeek   = (int)(seekStartPosition + duration * distanceX / screenWidth);
              if (toSeek > duration) toSeek = duration;
              seekTargetPosition = toSeek;
              showSeekOverlay(distanceX, (int)(seekTargetPosition / 1000));
              break;
            }

            // Upward movement raises the volume, and a third of the screen height covers the whole
            // range. Example: max 15, start 5 and 640 px up on a 1920 px screen give deltaV 15 and
            // a displayed 33 + 100, which setVolumeLevel caps at 100.
            if (isVolumeGesture) {
              distanceY = -distanceY;
              int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
              int deltaV = (int) (maxVolume * distanceY * 3 / screenHeight);
              audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaV, 0);

              int toSet = (int) (startVolume * 100 / maxVolume + (distanceY * 3 * 100 / screenHeight));
              setVolumeLevel(toSet);
              break;
            }

            // Brightness uses the same scaling, with a third of the screen height spanning 0-255.
            // Example: start 128 and 320 px up on 1920 px give deltaV 127, window brightness 1 and
            // a level of 255. The window value is kept between 0.01 and 1.
            if (isBrightnessGesture) {
              int deltaV = (int) ((255 * distanceY * 3 / screenHeight) * -1);
              WindowManager.LayoutParams params = ActivityUtils.getActivity(this).getWindow().getAttributes();
              if (((startBrightness + deltaV) / 255) >= 1) {
                params.screenBrightness = 1;
              } else if (((startBrightness + deltaV) / 255) <= 0) {
                params.screenBrightness = 0.01f;
              } else {
                params.screenBrightness = (startBrightness + deltaV) / 255;
              }

              ActivityUtils.getActivity(this).getWindow().setAttributes(params);
              setBrightnessLevel((int)(startBrightness + deltaV));
              break;
            }

            break;
          }
          // Release hides the overlays and then seeks, with the target clamped to 0..duration.
          // Volume and brightness were already applied during the move.
          case MotionEvent.ACTION_UP: {
            isTouching      = false;
            hideGestureOverlays();

            if (isSeekGesture) {
              long toSeek = seekTargetPosition;
              if (toSeek < 0) {
                toSeek = 0;
              } else if (toSeek > player.getDuration()) {
                toSeek = player.getDuration();
              }

              player.a(toSeek);
            }

            break;
          }
          default:
            break;
        }
      }
    } else if (playerView != null && playerView.b()){
      // Removing the pending hide first makes each touch restart the 5000 ms countdown instead of
      // stacking callbacks.
      uiHandler.removeCallbacks(hideLockScreenButtonRunnable);
      imvUnlockScreen.setVisibility(View.VISIBLE);
      uiHandler.postDelayed(hideLockScreenButtonRunnable, 5000);
    }

    return false;
  }

  /**
   * Calls initPlayer, which keeps an existing player and only prepares a rebuilt source.
   */
  @Override
  public void j() {
    initPlayer();
  }

  // Internal methods
  private void initViews() {
  }

  private void showToast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  private void showErrorToast(int errorStringId) {
    showToast(getString(errorStringId));
  }

  /**
   * Needs a non-null player. Stores n() as the resume window and p(), floored at 0, as the resume
   * position.
   */
  private void savePlaybackState() {
    resumeWindow = player.n();
    resumePosition = Math.max(0, player.p());
  }

  /**
   * initPlayer tests only resumeWindow against -1, so the position value is never used while the
   * window is cleared.
   */
  private void clearResumeState() {
    resumeWindow = -1;
    resumePosition = -9223372036854775807L;
  }

  /**
   * Does nothing unless all three overlay views are bound. The system UI is hidden again only when
   * one of the overlays was actually showing.
   */
  private void hideGestureOverlays() {
    if (volumeContainer != null && brightnessContainer != null && seekingContainer != null) {
      if (volumeContainer.getVisibility() == View.VISIBLE ||
              brightnessContainer.getVisibility() == View.VISIBLE ||
                seekingContainer.getVisibility() == View.VISIBLE) {
        hideSystemUi();
      }
      volumeContainer.setVisibility(View.GONE);
      brightnessContainer.setVisibility(View.GONE);
      seekingContainer.setVisibility(View.GONE);
    }
  }

  // Hides the status and navigation bars and clears the root padding.
  @SuppressLint("InlinedApi")
  final void hideSystemUi() {
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    // The immersive flag exists only from KITKAT on, so older versions get just the base flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
    }
    getWindow().getDecorView().setSystemUiVisibility(flags);
    // Clearing the padding undoes the insets that applyFullscreenLayout set while the controller
    // was visible.
    root.setPadding(0, 0, 0, 0);
  }

  final void setPortraitOrientation() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  final void setLandscapeOrientation() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  /**
   * Lays the content out behind the system bars without hiding them, then pads root so the content
   * clears them. The status bar height goes on top, and the navigation bar height goes at the
   * bottom, or on the right at 90 and 270 rotation. Example: status 72, navigation 144 and
   * rotation 90 give left 0, top 72, right 144, bottom 0.
   */
  @SuppressLint("InlinedApi")
  private void applyFullscreenLayout() {
    getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    WindowManager wm  = getWindowManager();
    int rotation      = wm.getDefaultDisplay().getRotation();
    Rect r            = new Rect();
    r.top             = statusBarHeight;
    r.left            = 0;
    r.bottom          = (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90 ? 0 : navigationBarHeight);
    r.right           = (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90 ? navigationBarHeight : 0);
    root.setPadding(r.left, r.top, r.right, r.bottom);
  }

  /**
   * Replaces the bound AdView with a new one that has the same id and layout params, then loads a
   * new ad. The banner's parent must be a LinearLayout, and the new view is added as the parent's
   * last child.
   */
  private void reloadSmartBanner() {
    LinearLayout parent = (LinearLayout)smartBannerAds.getParent();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)smartBannerAds.getLayoutParams();
    parent.removeView(smartBannerAds);
    smartBannerAds = new AdView(this);
    smartBannerAds.setId(R.id.smartBannerAds);
    smartBannerAds.setAdUnitId(getString(R.string.admob_banner_id));
    parent.addView(smartBannerAds, layoutParams);
    smartBannerAds.loadAd(new AdRequest.Builder().build());
  }

  /**
   * Takes a percent and clamps it to the bar's 0-100 range, then picks the icon: below 1 shows
   * mute and hides the text, up to 70 shows half, and anything higher shows full.
   */
  @SuppressLint("DefaultLocale")
  private void setVolumeLevel(int percentage) {
    int maxValue = pBarVolume.getMax();
    volumeContainer.setVisibility(View.VISIBLE);
    if (percentage < 0) {
      percentage = 0;
    } else if (percentage > maxValue) {
      percentage = maxValue;
    }
    pBarVolume.setProgress(percentage);
    tvVolumeProgress.setText(String.format("%d%%", percentage));
    tvVolumeProgress.setVisibility(View.VISIBLE);
    if (percentage < 1) {
      imvVolume.setImageResource(R.drawable.ic_volume_mute);
      tvVolumeProgress.setVisibility(View.GONE);
    } else if (percentage <= 70) {
      imvVolume.setImageResource(R.drawable.ic_volume_half);
    } else {
      imvVolume.setImageResource(R.drawable.ic_volume_full);
    }
  }

  /**
   * The toolbar follows the controller's visibility. While the controller is visible, the bars
   * show and the content is padded; while it is hidden, the screen goes immersive. The banner can
   * show only while the controller is visible and a player exists.
   */
  @Override
  public void b(int visibility) {
    toolbar.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      applyFullscreenLayout();
    } else {
      hideSystemUi();
    }
    setSmartBannerVisible(visibility == View.VISIBLE
        && player != null
        && (!player.m()
            || player.i() == 1
            || player.i() == 4));
  }

  /**
   * Takes a level on the bar's 0-255 scale, not a percent, clamps it, then converts it to a
   * percent for the text and icon. Example: 128 gives 128 * 100 / 255 = 50 percent and the medium
   * icon.
   */
  @SuppressLint("DefaultLocale")
  private void setBrightnessLevel(int percentage) {
    int maxValue = pBarBrightness.getMax();
    brightnessContainer.setVisibility(View.VISIBLE);
    if (percentage < 0) {
      percentage = 0;
    } else if (percentage > maxValue) {
      percentage = maxValue;
    }
    pBarBrightness.setProgress(percentage);

    percentage = pBarBrightness.getProgress() * 100 / maxValue;
    tvBrightnessProgress.setText(String.format("%d%%", percentage));
    tvBrightnessProgress.setVisibility(View.VISIBLE);
    if (percentage < 1) {
      imvBrightness.setImageResource(R.drawable.ic_brightness_minimum);
      tvBrightnessProgress.setVisibility(View.GONE);
    } else if (percentage <= 70) {
      imvBrightness.setImageResource(R.drawable.ic_brightness_medium);
    } else {
      imvBrightness.setImageResource(R.drawable.ic_brightness_maximum);
    }
  }

  /**
   * The icon follows the swipe direction. The text shows the target, floored at 0, over the
   * duration, both in seconds.
   */
  private void showSeekOverlay(float distanceX, int seconds) {
    seekingContainer.setVisibility(View.VISIBLE);
    imvSeeking.setImageResource(distanceX > 0 ? R.drawable.ic_fast_forward
                                              : R.drawable.ic_fast_rewind);
    String title = String.format("%s / %s",
            formatTime(seconds > 0 ? seconds : 0),
            formatTime((int)(player.getDuration() / 1000)));
    tvSeekingProgress.setText(title);
  }

  /**
   * Splits a number of seconds into hours plus the leftover minutes and seconds. Example: 3725
   * gives 01:02:05. Hours do not wrap, so 100 hours prints as 100.
   */
  @SuppressLint("DefaultLocale")
  private String formatTime(int seconds) {
    return String.format("%02d:%02d:%02d",
        TimeUnit.SECONDS.toHours(seconds),
        TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)),
        TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds)));
  }

  /**
   * Picks a source builder from the type code. An override extension wins over the URI and gets a
   * leading dot before lookup, so "m3u8" is looked up as ".m3u8". Any code other than 0 to 3
   * throws IllegalStateException.
   */
  private com.google.android.exoplayer2.e.s buildMediaSource(
      Uri uri, String overrideExtension,
      Handler handler, com.google.android.exoplayer2.e.z listener) {
    int type = TextUtils.isEmpty(overrideExtension) ? B.a(uri)
            : B.e("." + overrideExtension);
    switch (type) {
      case 0: // DASH
        // In both the DASH and SmoothStreaming builders, the first factory wraps the metered
        // mediaDataSourceFactory and the second is a new factory without the bandwidth meter.
        return new com.google.android.exoplayer2.e.c.f_2.c_2(
                new com.google.android.exoplayer2.e.c.i.a_2(mediaDataSourceFactory),
                createDataSourceFactory(false))
                .a(uri, handler, listener);
      case 1: // SmoothStreaming
        return new com.google.android.exoplayer2.e.e.e_2.a_2(
                new com.google.android.exoplayer2.e.e.a_2.a_3(mediaDataSourceFactory),
                createDataSourceFactory(false))
                .a(uri, handler, listener);
      case 2: // HLS
        return new com.google.android.exoplayer2.e.d.k.a_2(mediaDataSourceFactory)
            .a(uri, handler, listener);
      case 3: // other
        return new com.google.android.exoplayer2.e.p.a_2(mediaDataSourceFactory)
                .a(uri, handler, listener);
      default: {
        throw new IllegalStateException("Unsupported type: " + type);
      }
    }
  }

  /**
   * Gets the factory from the application singleton; true attaches the shared BANDWIDTH_METER and
   * false passes null.
   */
  private com.google.android.exoplayer2.h.g_2.a_2 createDataSourceFactory(boolean useBandwidthMeter) {
    return VideoPlayerApplication.getInstance()
            .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  /**
   * Same choice of meter, applied to the HTTP factory that the DRM license callback uses.
   */
  private t.b_2 createHttpDataSourceFactory(boolean useBandwidthMeter) {
    return ((VideoPlayerApplication) getApplication())
            .buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
  }

  /**
   * Returns a new DrmSessionManager for the specified DRM scheme UUID and configuration.
   * @param uuid           The scheme UUID.
   * @param licenseUrl     The license server URL.
   * @param keyRequestPropertiesArray An array containing the keys and values of each key request
   * @param multiSession   Whether multi session support is enabled.
   * @return A new DrmSessionManager for the specified DRM scheme UUID and configuration.
   * @throws v If the DRM scheme is not supported.
   */
  private com.google.android.exoplayer2.drm.l<com.google.android.exoplayer2.drm.p> buildDrmSessionManager(
      UUID uuid,
      String licenseUrl,
      String[] keyRequestPropertiesArray,
      boolean multiSession) throws v {
    com.google.android.exoplayer2.drm.s drmCallback =
        new com.google.android.exoplayer2.drm.s(licenseUrl, createHttpDataSourceFactory(false));

    // Entries are read as key and value pairs, and the loop stops at length - 1, so a trailing key
    // without a value is ignored. Example: {"a","1","b"} adds only a = 1.
    if (keyRequestPropertiesArray != null) {
      for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
        drmCallback.a(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
      }
    }

    return new com.google.android.exoplayer2.drm.h<>(
        uuid,
        com.google.android.exoplayer2.drm.r.a(uuid),
        drmCallback,
        null,
        mainHandler,
        null,
        multiSession);
  }

  /**
   * Loads the IMA loader class by reflection, so the extension can be absent; a missing class
   * returns null. On first use the loader is built with the tag URI through its (Context, Uri)
   * constructor, and a new ad UI frame is added to the player overlay. Later calls reuse both and
   * only wrap the new content source. Any other failure is rethrown as RuntimeException.
   */
  private com.google.android.exoplayer2.e.s wrapWithImaAds(com.google.android.exoplayer2.e.s contentSource, Uri adTagUri) {
    Class<?> loaderClass;
    try {
      loaderClass = Class.forName("com.google.android.exoplayer2.ext.ima.ImaAdsLoader");
    } catch (ClassNotFoundException e) {
      // IMA extension not loaded.
      return null;
    }
    try {
      if (adsLoader == null) {
        Constructor<? extends com.google.android.exoplayer2.e.a.b_2> loaderConstructor =
            loaderClass.asSubclass(com.google.android.exoplayer2.e.a.b_2.class).getConstructor(Context.class, Uri.class);
        adsLoader = loaderConstructor.newInstance(this, adTagUri);
        adUiViewGroup = new FrameLayout(this);
        playerView.getOverlayFrameLayout().addView(adUiViewGroup);
      }
      AdsEventListener adsEventListener = new AdsEventListener(this);
      return new com.google.android.exoplayer2.e.a.f_2(contentSource, adsEventListener,
          adsLoader, adUiViewGroup, mainHandler, null);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void showMessage(String error) {
    ActivityUtils.showMessage(this, error);
  }

  /**
   * Does nothing while no banner view is set.
   */
  private void setSmartBannerVisible(boolean visible) {
    if (smartBannerAds != null) {
      smartBannerAds.setVisibility(visible ?  View.VISIBLE : View.GONE);
    }
  }

  private void setBufferingVisible(boolean visible) {
    if (bufferingDialog != null) {
      bufferingDialog.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Maps the view model's status to the dialog's state. On error, the player subtitle is replaced
   * by one with an empty URL, so initPlayer stops merging a subtitle. NO_INTERNET_CONNECTION
   * updates the dialog only when it is attached.
   */
  private void onSubtitleStateChanged(SubtitleResource subtitleState) {
    switch (subtitleState.status) {
      case SUCCESS:
        onSubtitlesLoaded((List<SubtitleItem>) subtitleState.data);
        if (this.subtitlesDialog != null) {
          this.subtitlesDialog.showLoading(false);
        }
        break;
      case LOADING:
        if (this.subtitlesDialog != null) {
          this.subtitlesDialog.showLoading(true);
        }
        break;
      case ERROR:
        if (this.subtitlesDialog != null) {
          this.subtitlesDialog.showLoading(false);
          this.subtitlesDialog.showError(true);
        }
        showMessage(subtitleState.message);
        subtitleInPlayer = new InPlayerSubtitle();
        subtitleInPlayer.setUrl("");
        subtitleInPlayer.setFileName("");
        break;
      case NO_INTERNET_CONNECTION:
        if (this.subtitlesDialog != null && this.subtitlesDialog.isAdded()) {
          this.subtitlesDialog.showLoading(false);
        }
        showMessage(subtitleState.message);
    }
  }

  /**
   * Refills the shared list in place. The first result is loaded automatically only while
   * isNeedToGetSubtitle is set, and the flag is cleared first, so later lists only update the
   * dialog. A null result empties the list and puts the dialog in its error state.
   */
  public void onSubtitlesLoaded(List<SubtitleItem> results) {
    if (results != null) {
      this.subtitles.clear();
      this.subtitles.addAll(results);

      if (this.isNeedToGetSubtitle) {
        this.isNeedToGetSubtitle = false;
        if (results.size() > 0) {
          subtitleInPlayer = new InPlayerSubtitle();
          SubtitleItem firstSub = results.get(0);
          subtitleInPlayer.setUrl(firstSub.getUrl());
          subtitleInPlayer.setLanguage(firstSub.getLanguage());
          subtitleInPlayer.setFormat(firstSub.getFormat());
          // Every ".gz" occurrence is removed from the file name.
          subtitleInPlayer.setFileName(firstSub.getFileName().replace(".gz", ""));
          loadSubtitleTrack(subtitleInPlayer.getFormat(), Uri.parse(subtitleInPlayer.getUrl()), subtitleInPlayer.getLanguage());
        }
      }

      if (this.subtitlesDialog != null && this.subtitlesDialog.isAdded()) {
        this.subtitlesDialog.setSubtitles(subtitles);
      }
    } else {
      this.subtitles.clear();
      if (this.subtitlesDialog != null && this.subtitlesDialog.isAdded()) {
        this.subtitlesDialog.showError(true);
      }
    }
  }


  /**
   * Merges a subtitle source, built from the given format string and URI, onto the unmerged
   * content source and prepares the player with false for both flags. With no player or no source
   * nothing happens, though a subtitleInPlayer set by the caller is still merged on the next
   * initPlayer.
   */
  final void loadSubtitleTrack(String sourceCode, Uri uri, String lang) {
    if (player != null) {
      if (mediaSource != null) {
        Format format = Format.a(null, MimeTypeUtils.getMimeType(sourceCode), -1,
                lang);
        L subtitleSource = new L.a_2(mediaDataSourceFactory).a(uri, format,
                -9223372036854775807L);
        // Create a merging media source with the sub-components.
        com.google.android.exoplayer2.e.B mergedSource = new com.google.android.exoplayer2.e.B(mediaSource, subtitleSource);
        player.a(mergedSource, false, false);
      }
    }
  }


  /**
   * Player callbacks that work on the enclosing activity's fields.
   */
  private class PlayerEventListener extends A.a_2 {

    @Override
    public void a(boolean playWhenReady, int playbackState) {
      // State 2 counts as buffering and shows the buffering view; any other state hides it.
      isBuffering = false;
      if (playbackState == 2) {
        isBuffering = true;
      }
      // Show the banner while paused, idle (1) or ended (4).
      setSmartBannerVisible(!playWhenReady
          || playbackState == 1
          || playbackState == 4);
      setBufferingVisible(isBuffering);
    }

    @Override
    public void b(int reason) {
      if (inErrorState) {
        // Keep the resume position current while in the error state.
        savePlaybackState();
      }
    }

    /**
     * Builds a message only when e.a is 1 and the cause is of the decoder initialisation type. The
     * string then depends on whether c is null and, if it is, on the cause type and b. In every
     * case the error state is set: a match in isBehindLiveWindowError clears the resume point and
     * rebuilds the source, and any other error saves the current position.
     */
    @Override
    public void a(h_2 e) {
      String errorString = null;
      if (e.a == 1) {
        Exception cause = e.a();
        if (cause instanceof com.google.android.exoplayer2.d.b_2.a_2) {
          // Special case for decoder initialization failures.
          com.google.android.exoplayer2.d.b_2.a_2 decoderInitializationException =
              (com.google.android.exoplayer2.d.b_2.a_2) cause;
          if (decoderInitializationException.c == null) {
            if (decoderInitializationException.getCause() instanceof com.google.android.exoplayer2.d.f_2.b_2) {
              errorString = getString(R.string.error_querying_decoders);
            } else if (decoderInitializationException.b) {
              errorString =
                  getString(R.string.error_no_secure_decoder, decoderInitializationException.a);
            } else {
              errorString = getString(R.string.error_no_decoder, decoderInitializationException.a);
            }
          } else {
            errorString =
                getString(
                    R.string.error_instantiating_decoder,
                    decoderInitializationException.c);
          }
        }
      }
      if (errorString != null) {
        showToast(errorString);
      }
      inErrorState = true;
      if (isBehindLiveWindowError(e)) {
        clearResumeState();
        initPlayer();
      } else {
        savePlaybackState();
      }
    }

    @Override
    public void a(N trackGroups, com.google.android.exoplayer2.g.h trackSelections) {
      // If trackSelector.b() returns null, no toast is shown, but the array is still recorded.
      if (trackGroups != lastSeenTrackGroupArray) {
        com.google.android.exoplayer2.g.f_2.a_2 mappedTrackInfo = trackSelector.b();
        if (mappedTrackInfo != null) {
          // Track type 2 is video, 1 is audio; support value 1 means unsupported.
          if (mappedTrackInfo.b(2) == 1) {
            showErrorToast(R.string.error_unsupported_video);
          }
          if (mappedTrackInfo.b(1) == 1) {
            showErrorToast(R.string.error_unsupported_audio);
          }
        }
        lastSeenTrackGroupArray = trackGroups;
      }
    }

  }

  /**
   * True only when e.a is 0 and some throwable in the chain that starts at e.b() is an e.b_2; the
   * loop follows getCause until it returns null.
   */
  private static boolean isBehindLiveWindowError(h_2 e) {
    if (e.a != 0) {
      return false;
    }
    Throwable cause = e.b();
    while (cause != null) {
      if (cause instanceof com.google.android.exoplayer2.e.b_2) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

}
