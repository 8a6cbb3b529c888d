// Stand-in for Room's @Query annotation.
package android.arch.persistence.room;

public @interface Query {
    String value();
}
