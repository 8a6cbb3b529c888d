// Stand-in for Room's DatabaseConfiguration: where the database lives.
package android.arch.persistence.room;

import android.content.Context;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;

    DatabaseConfiguration(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
