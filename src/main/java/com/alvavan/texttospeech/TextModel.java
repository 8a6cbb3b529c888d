/*
 * Room entity for one spoken entry, stored in Text_table with the columns text, time and
 * time_stamp. Reads build it through the three-argument constructor, and writes read it through
 * the getters.
 */
package com.alvavan.texttospeech;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "Text_table")
public class TextModel {

    /**
     * The text itself is the key, so each distinct text has at most one row, and inserting it
     * again replaces the old one.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "text")                              //for using different name in db table
    private String mText;

    @NonNull
    @ColumnInfo(name = "time")
    private String mTime;           //"m" for member variables.

    @NonNull
    @ColumnInfo(name = "time_stamp")
    private long mTimeStamp;           // Unix timestamp in seconds.

    /**
     * time holds the display string, and timeStamp is the sort key used when pruning.
     */
    public TextModel(@NonNull String text, @NonNull String time, @NonNull long timeStamp){
        this.mText = text;
        this.mTime = time;
        this.mTimeStamp = timeStamp;
    }

    public String getText(){
        return  this.mText;
    }

    public long getTimeStamp(){
        return this.mTimeStamp;
    }

    public String getTime(){
        return this.mTime;
    }

    public void setText(@NonNull String text){
        this.mText = text;
    }

    public void setTime(@NonNull String time){
        this.mTime = time;
    }

    public void setTimeStamp(@NonNull long timeStamp){
        this.mTimeStamp = timeStamp;
    }
}
