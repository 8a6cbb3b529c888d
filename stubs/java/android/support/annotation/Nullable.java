// Stand-in for the support library's android.support.annotation.Nullable.
package android.support.annotation;

public @interface Nullable {
}
