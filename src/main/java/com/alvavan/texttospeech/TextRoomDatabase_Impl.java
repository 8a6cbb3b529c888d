/*
 * Backs TextRoomDatabase: the open helper creates the texts table at schema version 1, and textDao
 * lazily builds one TextDao_Impl shared by every later caller.
 */
package com.alvavan.texttospeech;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.database.sqlite.SQLiteDatabase;

public class TextRoomDatabase_Impl extends TextRoomDatabase {
  private volatile TextDao _textDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    return new SupportSQLiteOpenHelper(configuration.context, configuration.name, 1) {
      @Override
      public void onCreate(SQLiteDatabase _db) {
        // Text is the primary key, so each distinct string has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Text_table` (`text` TEXT NOT NULL, `time` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, PRIMARY KEY(`text`))");
      }

      @Override
      public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
      }
    };
  }

  @Override
  public TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads don't each build a DAO.
        if(_textDao == null) {
          _textDao = new TextDao_Impl(this);
        }
        return _textDao;
      }
    }
  }
}
