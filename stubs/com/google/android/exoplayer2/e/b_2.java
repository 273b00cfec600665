// Stand-in for ExoPlayer's renamed BehindLiveWindowException.
package com.google.android.exoplayer2.e;

import java.io.IOException;

public final class b_2 extends IOException {}
