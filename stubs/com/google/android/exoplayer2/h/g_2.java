// Stand-in for ExoPlayer's renamed DataSource; only its factory type is used.
package com.google.android.exoplayer2.h;

public interface g_2 {
  interface a_2 {}
}
