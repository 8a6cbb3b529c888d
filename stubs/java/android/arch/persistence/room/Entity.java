// Stand-in for Room's @Entity annotation.
package android.arch.persistence.room;

public @interface Entity {
    /**
     * tableName is required here, whereas Room defaults it.
     */
    String tableName();
}
