/*
 * Room database holding the single TextModel table, opened as a process-wide singleton and pruned
 * to the newest 100 entries when it is built.
 */
package com.alvavan.texttospeech;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

@Database(entities = {TextModel.class}, version = 1, exportSchema = false)
public abstract class TextRoomDatabase extends RoomDatabase {

    public abstract TextDao textDao();

    private static TextRoomDatabase INSTANCE;

    @Override
    public void init(@NonNull DatabaseConfiguration configuration) {
        // After super.init sets up the open helper, the delete prunes once per build. Limit -1
        // with offset 100 selects every time_stamp after the newest 100, and rows with those
        // values are deleted. Example: with 103 rows, the 3 oldest are removed.
        super.init(configuration);

        // Keep only the 100 most recent entries
        getOpenHelper().getWritableDatabase()
                .execSQL("delete from Text_table " +
                         "where time_stamp in (select time_stamp from Text_table order by time_stamp desc limit -1 offset 100 );");
    }


    static TextRoomDatabase getDatabase(final Context context){
    if (INSTANCE == null){
        synchronized (TextRoomDatabase.class){
            // The second check inside the lock stops two threads that both saw null from building
            // two instances.
            if (INSTANCE == null){

                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        TextRoomDatabase.class, "text_database")
                        .build();
            }
        }
    }
    return INSTANCE;
    }
}
