// Stand-in for android.arch.lifecycle.ComputableLiveData: computes off the main thread when observed or invalidated.
package android.arch.lifecycle;

import android.os.AsyncTask;

public abstract class ComputableLiveData<T> {
    /**
     * Never reset here; the library defers recomputing while no observer is active.
     */
    private volatile boolean mActive;

    private final LiveData<T> mLiveData = new LiveData<T>() {
        @Override
        protected void onActive() {
            mActive = true;
            invalidate();
        }
    };

    protected abstract T compute();

    public void invalidate() {
        if (mActive) {
            AsyncTask.SERIAL_EXECUTOR.execute(() -> mLiveData.postValue(compute()));
        }
    }

    public LiveData<T> getLiveData() {
        return mLiveData;
    }
}
