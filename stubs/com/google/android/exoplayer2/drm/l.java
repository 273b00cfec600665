// Stand-in for ExoPlayer's renamed DrmSessionManager.
package com.google.android.exoplayer2.drm;

public interface l<T> {}
