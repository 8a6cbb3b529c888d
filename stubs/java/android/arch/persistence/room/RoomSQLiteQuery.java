// Stand-in for Room's RoomSQLiteQuery: a query without arguments.
package android.arch.persistence.room;

public class RoomSQLiteQuery {
    final String mSql;

    private RoomSQLiteQuery(String sql) {
        mSql = sql;
    }

    /**
     * argumentCount is ignored and no arguments are bound, unlike Room.
     */
    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return new RoomSQLiteQuery(sql);
    }

    public void release() {
    }
}
