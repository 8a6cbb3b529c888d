// Stand-in for android.arch.lifecycle.ViewModelProviders: one view model per activity and class.
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    /**
     * Keyed by activity instance, so a recreated activity gets fresh view models; the library
     * keeps them across configuration changes.
     */
    private static final Map<Activity, Provider> sProviders = new WeakHashMap<>();

    public static synchronized Provider of(Activity activity) {
        Provider provider = sProviders.get(activity);
        if (provider == null) {
            provider = new Provider(activity.getApplication());
            sProviders.put(activity, provider);
        }
        return provider;
    }

    public static class Provider {
        private final Application mApplication;
        private final Map<Class<?>, Object> mModels = new HashMap<>();

        Provider(Application application) {
            mApplication = application;
        }

        public <T extends AndroidViewModel> T get(Class<T> modelClass) {
            Object model = mModels.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.getConstructor(Application.class).newInstance(mApplication);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                mModels.put(modelClass, model);
            }
            return modelClass.cast(model);
        }
    }
}
