// Stand-in helper: a media source that keeps its type name and URI; the source stand-ins extend it.
package com.google.android.exoplayer2.e;

import android.net.Uri;

public abstract class UriSource implements s {
  public final String type;
  public final Uri uri;

  protected UriSource(String type, Uri uri) {
    this.type = type;
    this.uri = uri;
  }

  @Override
  public String toString() { return type + "(" + uri + ")"; }
}
