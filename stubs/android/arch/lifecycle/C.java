// Stand-in for the lifecycle library's renamed ViewModelProviders: a(activity).a(type) makes the
// view model, with the Application when it takes one.
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;

public final class C {
  private final Activity activity;

  private C(Activity activity) { this.activity = activity; }

  public static C a(Activity activity) { return new C(activity); }

  public <T> T a(Class<T> type) {
    try {
      try {
        return type.getConstructor(Application.class).newInstance(activity.getApplication());
      } catch (NoSuchMethodException e) {
        return type.getConstructor().newInstance();
      }
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create " + type, e);
    }
  }
}
