// Stand-in for Room's RoomDatabase: transactions and queries on the open helper's framework SQLite database.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;
import android.database.Cursor;

public abstract class RoomDatabase {
    private final InvalidationTracker mInvalidationTracker = new InvalidationTracker();
    private SupportSQLiteOpenHelper mOpenHelper;
    private boolean mSuccessful;

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    /**
     * No main-thread check here; the library's query throws on the main thread unless the builder
     * allows main-thread queries.
     */
    public Cursor query(RoomSQLiteQuery query) {
        return mOpenHelper.getReadableDatabase().rawQuery(query.mSql, null);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
        mSuccessful = false;
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
        mSuccessful = true;
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
        // Notifies observers right away; the library refreshes from its trigger log on a
        // background executor.
        mInvalidationTracker.endTransaction(mSuccessful);
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context mContext;
        private final Class<T> mDatabaseClass;
        private final String mName;

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public T build() {
            T database;
            try {
                database = (T) Class.forName(mDatabaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + mDatabaseClass, e);
            }
            database.init(new DatabaseConfiguration(mContext, mName));
            return database;
        }
    }
}
