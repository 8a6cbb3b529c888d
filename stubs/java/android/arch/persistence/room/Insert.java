// Stand-in for Room's @Insert annotation.
package android.arch.persistence.room;

public @interface Insert {
    /**
     * onConflict is required here, whereas Room defaults it to ABORT.
     */
    int onConflict();
}
