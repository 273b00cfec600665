// Stand-in for ExoPlayer's renamed PlaybackPreparer.
package com.google.android.exoplayer2;

public interface z {
  void j();
}
