// Stand-in for Room's @Database annotation.
package android.arch.persistence.room;

public @interface Database {
    Class<?>[] entities();

    int version();

    /**
     * All are required here, whereas Room defaults exportSchema to true.
     */
    boolean exportSchema();
}
