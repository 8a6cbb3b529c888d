// Stand-in for android.arch.lifecycle.LiveData: observers get each value on the main thread.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Observer<? super T>> mObservers = new CopyOnWriteArrayList<>();
    private volatile T mValue;
    private volatile boolean mSet;

    /**
     * owner is ignored, so unlike the real class, observers are never removed.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        mObservers.add(observer);
        // Like the real one, the first value arrives later, not from inside observe().
        mMainHandler.post(() -> {
            if (mSet) {
                observer.onChanged(mValue);
            }
        });
        if (mObservers.size() == 1) {
            onActive();
        }
    }

    public void postValue(T value) {
        mMainHandler.post(() -> setValue(value));
    }

    protected void setValue(T value) {
        mValue = value;
        mSet = true;
        for (Observer<? super T> observer : mObservers) {
            observer.onChanged(value);
        }
    }

    public T getValue() {
        return mValue;
    }

    protected void onActive() {
    }
}
