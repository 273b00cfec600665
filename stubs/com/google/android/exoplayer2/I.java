// Stand-in for ExoPlayer's renamed SimpleExoPlayer. It renders nothing: it keeps the state the app
// reads, moves to ready on prepare, tells its listeners, and logs the source it was handed.
package com.google.android.exoplayer2;

import android.util.Log;
import com.google.android.exoplayer2.e.N;
import java.util.ArrayList;
import java.util.List;

public class I implements A {
  public final g_2 renderersFactory;
  public final List<A.a_2> listeners = new ArrayList<>();
  public com.google.android.exoplayer2.e.s source;
  public long duration = -9223372036854775807L;
  private boolean playWhenReady;
  private int state = 1;
  private int window;
  private long position;

  I(g_2 renderersFactory, com.google.android.exoplayer2.g.d_2 trackSelector) {
    this.renderersFactory = renderersFactory;
  }

  public void a(A.a_2 listener) { listeners.add(listener); }

  public void b(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    changed();
  }

  public boolean m() { return playWhenReady; }

  public int i() { return state; }

  public long p() { return position; }

  public int n() { return window; }

  public long getDuration() { return duration; }

  public void a(int windowIndex, long positionMs) {
    window = windowIndex;
    position = positionMs;
  }

  public void a(long positionMs) { position = positionMs; }

  /**
   * Stop only resets the state, without telling listeners as ExoPlayer does.
   */
  public void a() { state = 1; }

  /**
   * Ready at once, with tracks reported synchronously, unlike ExoPlayer, which buffers first;
   * position never advances.
   */
  public void a(com.google.android.exoplayer2.e.s mediaSource, boolean resetPosition, boolean resetState) {
    if (resetPosition) a(0, 0);
    source = mediaSource;
    Log.i("ExoPlayer", "prepare " + mediaSource + " window=" + window + " position=" + position
        + " playWhenReady=" + playWhenReady + " drm=" + renderersFactory.drmSessionManager);
    state = 3;
    changed();
    N tracks = new N();
    for (A.a_2 l : new ArrayList<>(listeners)) l.a(tracks, new com.google.android.exoplayer2.g.h());
  }

  private void changed() {
    for (A.a_2 l : new ArrayList<>(listeners)) l.a(playWhenReady, state);
  }
}
