/*
 * Gives screens a TextRepository built from the Application; the LiveData list of all texts is
 * taken from it once in the constructor and returned unchanged by every call, while insert passes
 * straight through.
 */
package com.alvavan.texttospeech;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

public class TextViewModel extends AndroidViewModel {

    private TextRepository mRepository;
    private LiveData<List<TextModel>> mAllTexts;

    public TextViewModel(Application application) {
        super(application);
        mRepository = new TextRepository(application);
        mAllTexts = mRepository.getAllTexts();
    }

    LiveData<List<TextModel>> getAllTexts() {
        return mAllTexts;
    }

    public void insert(TextModel textModel) {
        mRepository.insert(textModel);
    }
}
