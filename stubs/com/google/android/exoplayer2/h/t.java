// Stand-in for ExoPlayer's renamed HttpDataSource; only its factory type is used.
package com.google.android.exoplayer2.h;

public interface t extends g_2 {
  interface b_2 extends g_2.a_2 {}
}
