package com.alvavan.texttospeech;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import java.util.List;

/**
 * Data access for TextViewModel. getAllTexts returns the same LiveData instance on every call.
 */
public class TextRepository {

    private TextDao mTextDao;
    private LiveData<List<TextModel>> mAllTexts;


    TextRepository(Application application) {
        TextRoomDatabase db = TextRoomDatabase.getDatabase(application);
        mTextDao = db.textDao();
        // Created once here, so all observers share one query.
        mAllTexts = mTextDao.getAllTexts();
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    LiveData<List<TextModel>> getAllTexts() {
        return mAllTexts;
    }

    // Runs the insert on a background thread, since Room does not allow it on the main thread.
    public void insert (TextModel textModel) {
        // Each call starts a new AsyncTask for one row.
        new insertAsyncTask(mTextDao).execute(textModel);
    }

    private static class insertAsyncTask extends AsyncTask<TextModel, Void, Void> {

        private TextDao mAsyncTaskDao;

        insertAsyncTask(TextDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final TextModel... params) {
            // Only the first argument is inserted; insert always passes exactly one.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }
}
