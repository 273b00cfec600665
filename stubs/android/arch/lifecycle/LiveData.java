// Stand-in for the lifecycle library's LiveData: values are delivered on the main thread, in the
// order posted, to observers whose activity is not destroyed; a new observer gets the last value.
package android.arch.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<Observer<T>, Activity> observers = new LinkedHashMap<>();
  private T value;

  /** observe. */
  public void a(Activity owner, Observer<T> observer) {
    observers.put(observer, owner);
    if (value != null) mainHandler.post(() -> observer.a(value));
  }

  protected void postValue(T newValue) {
    mainHandler.post(() -> {
      value = newValue;
      for (Map.Entry<Observer<T>, Activity> e : observers.entrySet()) {
        if (!e.getValue().isDestroyed()) e.getKey().a(newValue);
      }
    });
  }
}
