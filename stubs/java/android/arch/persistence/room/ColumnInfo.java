// Stand-in for Room's @ColumnInfo annotation.
package android.arch.persistence.room;

public @interface ColumnInfo {
    /**
     * name has no default here, unlike Room's.
     */
    String name();
}
