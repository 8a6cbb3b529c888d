// Stand-in for the support library's AppCompatActivity: a framework Activity that is a LifecycleOwner.
package android.support.v7.app;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {
}
