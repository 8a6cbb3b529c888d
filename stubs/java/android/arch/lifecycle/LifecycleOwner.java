// Stand-in for android.arch.lifecycle.LifecycleOwner: what LiveData.observe takes.
package android.arch.lifecycle;

/**
 * Empty here, whereas the real interface requires getLifecycle().
 */
public interface LifecycleOwner {
}
