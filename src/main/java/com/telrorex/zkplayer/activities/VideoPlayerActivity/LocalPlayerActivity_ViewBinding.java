/*
 * Connects LocalPlayerActivity's view fields to the inflated layout and disconnects them again.
 * The constructor looks up each id under source and writes the result straight into the activity's
 * fields, which therefore cannot be private. unbind sets every field back to null so the activity
 * holds no views afterwards, and it may run only once per binding.
 */
package com.telrorex.zkplayer.activities.VideoPlayerActivity;

import android.view.View;

import butterknife.Unbinder;

import com.telrorex.zkplayer.R;

/**
 * Binds LocalPlayerActivity's views, as ButterKnife's processor generates it.
 */
public class LocalPlayerActivity_ViewBinding implements Unbinder {

  private LocalPlayerActivity target;

  public LocalPlayerActivity_ViewBinding(LocalPlayerActivity target, View source) {
    this.target = target;
    // findViewById returns null for an id missing from the layout, and the field is then left null
    // without an error; readers such as SystemUiVisibilityListener check toolbar for null.
    target.root = source.findViewById(R.id.root);
    target.smartBannerAds = source.findViewById(R.id.smartBannerAds);
    target.imvBack = source.findViewById(R.id.imvBack);
    target.toolbar = source.findViewById(R.id.toolbar);
    target.bufferingDialog = source.findViewById(R.id.bufferingDialog);
    target.tvVideoTitle = source.findViewById(R.id.tvVideoTitle);
    target.imvMore = source.findViewById(R.id.imvMore);
    target.volumeContainer = source.findViewById(R.id.volumeContainer);
    target.imvVolume = source.findViewById(R.id.imvVolume);
    target.pBarVolume = source.findViewById(R.id.pBarVolume);
    target.tvVolumeProgress = source.findViewById(R.id.tvVolumeProgress);
    target.brightnessContainer = source.findViewById(R.id.brightnessContainer);
    target.imvBrightness = source.findViewById(R.id.imvBrightness);
    target.pBarBrightness = source.findViewById(R.id.pBarBrightness);
    target.tvBrightnessProgress = source.findViewById(R.id.tvBrightnessProgress);
    target.seekingContainer = source.findViewById(R.id.seekingContainer);
    target.imvSeeking = source.findViewById(R.id.imvSeeking);
    target.tvSeekingProgress = source.findViewById(R.id.tvSeekingProgress);
    target.imvUnlockScreen = source.findViewById(R.id.imvUnlockScreen);
    target.frLockScreen = source.findViewById(R.id.frLockScreen);
  }

  @Override
  public void unbind() {
    LocalPlayerActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // From here on, any code that still reads the activity's view fields sees null.
    target.root = null;
    target.smartBannerAds = null;
    target.imvBack = null;
    target.toolbar = null;
    target.bufferingDialog = null;
    target.tvVideoTitle = null;
    target.imvMore = null;
    target.volumeContainer = null;
    target.imvVolume = null;
    target.pBarVolume = null;
    target.tvVolumeProgress = null;
    target.brightnessContainer = null;
    target.imvBrightness = null;
    target.pBarBrightness = null;
    target.tvBrightnessProgress = null;
    target.seekingContainer = null;
    target.imvSeeking = null;
    target.tvSeekingProgress = null;
    target.imvUnlockScreen = null;
    target.frLockScreen = null;
  }
}
