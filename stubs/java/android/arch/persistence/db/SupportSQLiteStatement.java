// Stand-in for android.arch.persistence.db.SupportSQLiteStatement over a framework SQLiteStatement.
package android.arch.persistence.db;

import android.database.sqlite.SQLiteStatement;

public class SupportSQLiteStatement {
    private final SQLiteStatement mStatement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public long executeInsert() {
        try {
            return mStatement.executeInsert();
        } finally {
            // Closes after one insert here; the library's statement stays reusable.
            mStatement.close();
        }
    }
}
