// Stand-in for android.arch.lifecycle.AndroidViewModel: a view model made with the Application.
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel {

    /**
     * The application is dropped here; the real class keeps it for getApplication().
     */
    public AndroidViewModel(Application application) {
    }
}
