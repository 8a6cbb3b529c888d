package com.alvavan.texttospeech;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * Data access for the spoken-text history. The text column is the primary key.
 */
@Dao
public interface TextDao {

    // Note: Room throws an exception when you try to query a database on the main thread. Since we
    // don't want to use extra threads, we will instead return LiveData. LiveData automatically runs
    // queries asynchronously on a background thread when needed.

    // Get all texts from the database.
    // Observed LiveData will notify the observer when the data has changed.
    @Query("SELECT * from text_table")
    LiveData<List<TextModel>> getAllTexts();

    /**
     * A row whose text already exists is replaced, which updates its time and time_stamp instead
     * of adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TextModel textModel);
}
