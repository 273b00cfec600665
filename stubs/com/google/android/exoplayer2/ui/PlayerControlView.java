// Stand-in for ExoPlayer's PlayerControlView; only its visibility listener is used.
package com.google.android.exoplayer2.ui;

public final class PlayerControlView {
  /** VisibilityListener. */
  public interface b_2 {
    void b(int visibility);
  }
}
