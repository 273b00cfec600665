// Stand-in for the lifecycle library's MutableLiveData.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
  @Override
  public void postValue(T value) { super.postValue(value); }
}
