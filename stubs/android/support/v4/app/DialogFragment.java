// Stand-in for the support library's DialogFragment, on the framework's own.
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {
  /** isAdded, under its renamed name. */
  public final boolean Q() { return isAdded(); }
}
