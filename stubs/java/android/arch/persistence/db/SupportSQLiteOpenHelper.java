// Stand-in for android.arch.persistence.db.SupportSQLiteOpenHelper: the framework's SQLiteOpenHelper.
package android.arch.persistence.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Unlike the library's interface, this is a SQLiteOpenHelper subclass.
 */
public abstract class SupportSQLiteOpenHelper extends SQLiteOpenHelper {

    public SupportSQLiteOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
