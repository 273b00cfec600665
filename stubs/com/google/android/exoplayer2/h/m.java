// Stand-in for ExoPlayer's renamed DefaultBandwidthMeter.
package com.google.android.exoplayer2.h;

public final class m {}
