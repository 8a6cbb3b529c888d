// Stand-in for Room's OnConflictStrategy.
package android.arch.persistence.room;

public interface OnConflictStrategy {
    int REPLACE = 1;
}
