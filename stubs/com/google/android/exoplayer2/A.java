// Stand-in for ExoPlayer's renamed Player interface; only the event listener is used.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.e.N;

/**
 * ExoPlayer's listener also has timeline and loading callbacks.
 */
public interface A {
  /** Player.DefaultEventListener: state changed, position discontinuity, error, tracks changed. */
  abstract class a_2 {
    public void a(boolean playWhenReady, int playbackState) {}
    public void b(int reason) {}
    public void a(h_2 error) {}
    public void a(N trackGroups, com.google.android.exoplayer2.g.h trackSelections) {}
  }
}
