// Stand-in for ExoPlayer's renamed FrameworkMediaCrypto.
package com.google.android.exoplayer2.drm;

public final class p {}
