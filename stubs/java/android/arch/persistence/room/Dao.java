// Stand-in for Room's @Dao annotation.
package android.arch.persistence.room;

public @interface Dao {
}
