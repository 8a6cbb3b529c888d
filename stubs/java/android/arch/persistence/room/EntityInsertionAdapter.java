// Stand-in for Room's EntityInsertionAdapter: binds an entity to its INSERT statement and runs it.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EntityInsertionAdapter<T> {
    private static final Pattern TABLE = Pattern.compile("INTO\\s+`?(\\w+)");
    private final RoomDatabase mDatabase;

    public EntityInsertionAdapter(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        String sql = createQuery();
        SupportSQLiteStatement statement = new SupportSQLiteStatement(
                mDatabase.getOpenHelper().getWritableDatabase().compileStatement(sql));
        bind(statement, entity);
        statement.executeInsert();
        // Marks the table from the SQL text; the library instead detects changes with triggers.
        Matcher matcher = TABLE.matcher(sql);
        if (matcher.find()) {
            mDatabase.getInvalidationTracker().markChanged(matcher.group(1));
        }
    }
}
