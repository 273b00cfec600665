// Stand-in for ExoPlayer's renamed AdsMediaSource: wraps the content source.
package com.google.android.exoplayer2.e.a;

import android.os.Handler;
import android.view.ViewGroup;
import com.google.android.exoplayer2.e.s;
import java.io.IOException;

public final class f_2 implements s {
  public final s content;

  /**
   * Only content is kept; ExoPlayer's uses the loader, views and listeners.
   */
  public f_2(s content, a_2 adsListener, b_2 adsLoader, ViewGroup adUiViewGroup, Handler handler,
      a_2 eventListener) {
    this.content = content;
  }

  @Override
  public String toString() { return "Ads(" + content + ")"; }

  /** The ads event listener; a(e) reports an ad load error. */
  public interface a_2 {
    void a(IOException error);
  }
}
