/*
 * Implements TextDao on top of a RoomDatabase. insert writes one TextModel inside a transaction
 * through a prepared INSERT OR REPLACE. getAllTexts returns LiveData whose value is recomputed
 * each time the table changes. The insertion adapter binds the three model fields to statement
 * slots 1 to 3, and the query maps the same three columns back by name.
 */
package com.alvavan.texttospeech;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class TextDao_Impl implements TextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTextModel;

  public TextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextModel = new EntityInsertionAdapter<TextModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE together with the text primary key means re-inserting an existing text
        // overwrites its time and time_stamp instead of failing.
        return "INSERT OR REPLACE INTO `Text_table`(`text`,`time`,`time_stamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextModel value) {
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        stmt.bindLong(3, value.getTimeStamp());
      }
    };
  }

  @Override
  public void insert(final TextModel textModel) {
    // The transaction makes the write all-or-nothing: endTransaction in finally rolls back if
    // insert throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTextModel.insert(textModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TextModel>> getAllTexts() {
    final String _sql = "SELECT * from text_table";
    // Takes zero bind arguments because the query has no placeholders; the statement is released
    // when this LiveData source is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TextModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TextModel> compute() {
        // Registered lazily on the first compute and only once; the tracker holds it weakly, so it
        // does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("text_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so compute runs again and observers get a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("time_stamp");
          final List<TextModel> _result = new ArrayList<TextModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TextModel _item;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item = new TextModel(_tmpText,_tmpTime,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
