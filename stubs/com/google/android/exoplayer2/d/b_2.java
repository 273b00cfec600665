// Stand-in for ExoPlayer's renamed MediaCodecRenderer; only its exception is used.
package com.google.android.exoplayer2.d;

public abstract class b_2 {
  /** DecoderInitializationException: a mime type, b secure decoder required, c decoder name. */
  public static final class a_2 extends Exception {
    /**
     * ExoPlayer's exception also carries diagnosticInfo.
     */
    public final String a;
    public final boolean b;
    public final String c;

    public a_2(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
      super(cause);
      a = mimeType;
      b = secureDecoderRequired;
      c = decoderName;
    }
  }
}
