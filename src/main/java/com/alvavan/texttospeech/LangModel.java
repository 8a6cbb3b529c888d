/*
 * Pairs a language's display text with its Locale; both are set in the constructor and only read
 * afterwards through the getters.
 */
package com.alvavan.texttospeech;

import java.util.Locale;

public class LangModel {

    private String mLanguage;       // name shown in the language list
    private Locale mLocale;

    public LangModel(String language, Locale locale) {
        this.mLanguage = language;
        this.mLocale = locale;
    }

    public String getLanguage() {
        return this.mLanguage;
    }

    public Locale getLocale() {
        return this.mLocale;
    }
}
