/*
 * Hosts the single screen, where the user types or dictates text and hears it through a
 * TextToSpeech engine; each spoken entry is saved through TextViewModel and shown in a
 * recent-texts list. The list updates only by observing the view model's LiveData, so a new entry
 * reaches the screen through that observer, not through the adapter. The engine is created in
 * onResume and shut down in onPause, and the chosen locale is kept in the accent field so each new
 * engine picks it up again. A language popup, an overflow menu, a rating dialog on alternate
 * launches and a bottom banner ad complete the screen.
 */
package com.alvavan.texttospeech;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    private EditText ttsEditText;
    private RecyclerView mRecyclerView;
    private RecyclerView mLangRecyclerView;

    private ImageView imgMic;
    private ImageView imgSpeak;
    private ImageView imgLang;
    private ImageView imgClear;
    private PopupWindow popupWindow;

    private static final int REQUEST_CODE_SPEECH_INPUT = 10;

    /**
     * Recreated on every onResume and shut down on every onPause, so any reference to it is usable
     * only between those two calls.
     */
    private TextToSpeech tts;

    /**
     * Initial empty backing list for TtsAdapter; the observer in onCreate replaces it with the
     * database list through setTexts.
     */
    private List<TextModel> list = new ArrayList<>();
    /**
     * Filled once by prepareData from initViews; popUpWindow reuses it each time the language
     * popup opens.
     */
    private List<LangModel> langList = new ArrayList<>();

    private String strText;
    private String text;

    /**
     * Result of the setLanguage call made in the engine's init callback; it is only read there for
     * logging.
     */
    private int mResult;

    //default accent is US
    private Locale accent = Locale.US;
    /**
     * Shows the label of the language last picked in the popup.
     */
    private TextView mSelectedLanguage;

    private TtsAdapter mRecentTextAdapter;
    private TextViewModel mTextViewModel;
    private SharedPreferences mPreferences;
    private Handler mHandler;

    private LangAdapter mAdapter;

    private AlertDialog mRatingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the hardware volume keys adjust the media stream, which TextToSpeech plays on by
        // default, while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_main);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Created on the main thread, so the delayed rating-dialog runnable posted to it runs on
        // the UI thread.
        mHandler = new Handler();

        mRecyclerView = findViewById(R.id.recycler_view);
        ttsEditText = findViewById(R.id.edit_content);

        imgMic = findViewById(R.id.image_mic);
        imgMic.setOnClickListener(this);

        imgSpeak = findViewById(R.id.image_speak);
        imgSpeak.setOnClickListener(this);

        imgLang = findViewById(R.id.image_language);
        imgLang.setOnClickListener(this);

        imgClear = findViewById(R.id.image_clear);
        imgClear.setOnClickListener(this);

        mSelectedLanguage = findViewById(R.id.text_language);

        // The view model survives configuration changes, and observe ties the subscription to this
        // activity's lifecycle so callbacks stop when it is destroyed.
        mTextViewModel = ViewModelProviders.of(this).get(TextViewModel.class);
        mTextViewModel.getAllTexts().observe(this, new Observer<List<TextModel>>() {
            @Override
            public void onChanged(@Nullable List<TextModel> texts) {
                // Update the cached copy of the texts in the adapter.
                mRecentTextAdapter.setTexts(texts);
                if (texts != null && texts.size() > 0) {
                    // Scroll to last item in list
                    mRecyclerView.smoothScrollToPosition(texts.size());
                }
            }
        });


        // Creates mRecentTextAdapter, which the observer above dereferences; this order works
        // because LiveData delivers values only once the activity is at least started, after
        // onCreate returns.
        initViews();
        
        showRatingDialog();

        // Passing all nulls selects the defaults in loadBannerAds: the ad_container view, a
        // standard banner size and App.AD_BANNER_ID.
        loadBannerAds(null, null, null);
    }

    /** Check if we had different preference for Ad banner id on different locations in the app
     * Pass them to this function to load banner ad according to need.
     * Or if there is no different Ad banner id preference value then use default Ad banner id in App class.
     *
     * @param adContainer the view group where we want to add Ad banner
     * @param adSize the size of banner
     * @param adUnitId the Ad banner id
     */
    private void loadBannerAds(ViewGroup adContainer, AdSize adSize, String adUnitId) {

        if (adContainer == null) {
            adContainer = findViewById(R.id.ad_container);
        }

        final AdView adView = new AdView(this);

        if (adSize == null) {
            adView.setAdSize(AdSize.BANNER);
        } else {
            adView.setAdSize(adSize);
        }

        if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
            adView.setAdUnitId(App.AD_BANNER_ID);
        } else {
            adView.setAdUnitId(adUnitId);
        }

        // Clears the container first so a repeated call leaves exactly one AdView in it instead of
        // stacking banners.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // The extras bundle is attached through AdMobAdapter, so the flag travels with this one
        // request only.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // The AdView is added to the container in both branches, but a request is made only when
        // the no-ads flag is off.
        if (App.sBoughtNoAdApp) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }

    }

    /**
     * Increments a launch counter in the default SharedPreferences on each call and, on every even
     * count while the star count is below 4, shows a rating dialog 3000 ms later. Example: a fresh
     * install reads 0, stores 1 and shows nothing; the next launch reads 1, stores 2 and shows the
     * dialog, because the star count defaults to 1 when it has never been saved.
     */
    private void showRatingDialog() {

        int open_count = mPreferences.getInt(App.APP_OPEN_COUNT, 0);
        int star_count = mPreferences.getInt(App.APP_STAR_COUNT, 1);

        // The pre-increment makes the stored value and the tested value the same new count; apply
        // writes it to disk asynchronously.
        mPreferences.edit().putInt(App.APP_OPEN_COUNT, ++open_count).apply();

        if (open_count % 2 == 0 && star_count < 4) {
            final Activity activity = MainActivity.this;
            mHandler.postDelayed(() -> {
                // The delay can outlast the activity, so the dialog is built only if the activity
                // is not finishing by then.
                if (!activity.isFinishing()) {
                    // show rating dialog
                    final View customDialogLayout =
                            LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);
                    mRatingDialog =
                            new AlertDialog.Builder(activity)
                                    .setTitle("Magic slate app rating")
                                    .setView(customDialogLayout)
                                    .create();
                    // Cancelling with back or an outside touch does nothing extra; no star count
                    // is written here.
                    mRatingDialog.setOnCancelListener(dialog -> { });
                    mRatingDialog.show();
                }
            }, 3000);
        }

    }

    /**
     * Sets up the recent-texts list anchored to the bottom, then fills the language list.
     */
    private void initViews(){
        mRecentTextAdapter = new TtsAdapter(list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end keeps a short list pinned to the bottom of the view, next to the
        // newest entry.
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mRecentTextAdapter);

        prepareData();
    }

    /**
     * Builds the ten language choices in the order they appear in the popup, each pairing a
     * display label with the Locale applied to the engine on tap. It appends without checking, so
     * it is called once, from initViews.
     */
    private void prepareData(){
        LangModel french = new LangModel("France (French)", Locale.FRENCH);
        langList.add(french);

        LangModel canadaFrench = new LangModel("Canada (Canada French)", Locale.CANADA_FRENCH);
        langList.add(canadaFrench);

        LangModel chinese = new LangModel("China (chinese)", Locale.CHINESE);
        langList.add(chinese);

        LangModel german = new LangModel("Germany (German)", Locale.GERMAN);
        langList.add(german);

        LangModel italian = new LangModel("Italy (Italian)", Locale.ITALIAN);
        langList.add(italian);

        LangModel japanese = new LangModel("Japan (Japanese)", Locale.JAPANESE);
        langList.add(japanese);

        LangModel korean = new LangModel("Korea (Korean)", Locale.KOREAN);
        langList.add(korean);

        LangModel chineseTraditional = new LangModel("Taiwan (Chinese)", Locale.TRADITIONAL_CHINESE);
        langList.add(chineseTraditional);

        LangModel english = new LangModel("English (UK)", Locale.UK);
        langList.add(english);

        LangModel us = new LangModel("English (US)", Locale.US);
        langList.add(us);
    }

    /**
     * Creates a fresh engine each time the activity comes to the foreground, since onPause shut
     * the previous one down. Initialization is asynchronous: setLanguage with the saved accent
     * runs later in onInit, while rate and pitch are set right away on the new instance.
     */
    @Override
    protected void onResume(){
        tts = new TextToSpeech(MainActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On success the saved accent is reapplied, so a language chosen before a pause
                // survives it.
                if (status == TextToSpeech.SUCCESS){
                    Log.i(TAG, "Google TTS initialized!");
                    mResult = tts.setLanguage(accent);
                    if (mResult == TextToSpeech.LANG_MISSING_DATA || mResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.i(TAG, "Google TTS initialized!");
                    } else {
                        Log.e(TAG, "TTS Language changed!");
                    }
                }else {
                    Log.e(TAG, "TTS Initialization Failed!");
                }
            }
        });
        tts.setSpeechRate(1.0f);
        tts.setPitch(0.0f);
        super.onResume();
    }

    @Override
    protected void onPause(){
        // Stops any speech in progress and releases the engine; onResume builds a new one.
        if (tts != null){
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id, with one case each for dictation, the language popup, speaking,
        // clearing the input and the overflow menu.
        switch (view.getId()){
            case R.id.image_mic:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

                // Specify free form input
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                // Asks the recognizer for the device's default locale, not the TTS accent, so the
                // dictation language and the speech language can differ.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

                // The transcript comes back in onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_CODE_SPEECH_INPUT);
                break;

            case R.id.image_language:
                popUpWindow();
                break;

            case R.id.image_speak:
                // Example: an input of "  hello   \n  world " is trimmed to "hello   \n  world",
                // then the regex collapses each run of two or more whitespace characters into one
                // space, giving "hello world", and the final trim changes nothing.
                strText = ttsEditText.getText().toString().trim();

                //use this code to remove spaces from either side and internal spaces middle
                strText = strText.replaceAll("\\s{2,}", " ");
                strText = strText.trim();

                // Process the quoted text
                if (!TextUtils.isEmpty(strText)){
                    // QUEUE_FLUSH drops anything still being spoken, so only the newest text
                    // plays.
                    tts.speak(strText, TextToSpeech.QUEUE_FLUSH, null);

                    // Wall-clock time shown in the list as twelve-hour hours, minutes and an AM/PM
                    // marker, e.g. 03:07 PM.
                    String curTime = (String) DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());

                    // Seconds since the epoch; TextRoomDatabase orders rows by this value when
                    // pruning old entries.
                    long timeStamp = System.currentTimeMillis()/1000;

                    TextModel text = new TextModel(strText, curTime, timeStamp);

                    // The list refreshes only when the LiveData observer in onCreate fires, not
                    // here. Because the text is the primary key, speaking the same text again
                    // replaces its row with the new time.
                    mTextViewModel.insert(text);
                }else {
                    Log.i(TAG, "No text to speak!");
                }
                break;

                case R.id.image_clear:
                    ttsEditText.setText("");
                    break;

            case R.id.image_menu:
                // The menu is anchored to the tapped view; each handled item returns true to
                // consume the click, and any other item returns false.
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.rate_us:
                                Util.rateThisApp(MainActivity.this);
                                return true;

                            case R.id.share_app:
                                Util.shareApp(MainActivity.this);
                                return true;

                            case R.id.more_apps:
                                Util.searchMoreApps(MainActivity.this, null);
                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popupMenu.inflate(R.menu.menu_item);
                popupMenu.show();
                break;
        }
    }

    /**
     * Builds a new focusable popup with a fresh LangAdapter on every open, anchored below the
     * language icon, sized to its content width and a fixed height of 400 pixels.
     */
    private void popUpWindow(){
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_layout, null);

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, 400, true);

        popupWindow.setFocusable(true);
        // A background drawable is set so the focusable popup dismisses on an outside touch.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // The adapter keeps the engine that is current when the popup opens; because each open
        // builds a new adapter, reopening after a resume hands it the new instance.
        mAdapter = new LangAdapter(langList, tts);
        mLangRecyclerView = customView.findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLangRecyclerView.setLayoutManager(mLayoutManager);
        mLangRecyclerView.setAdapter(mAdapter);
        if (langList.size() > 0){
            if (!langList.containsAll(langList)){
                mAdapter.notifyDataSetChanged();
            }
        }else {
            mAdapter.notifyDataSetChanged();
        }
        popupWindow.showAsDropDown(imgLang,0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SPEECH_INPUT:
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> resultSpeech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    ttsEditText.setText(resultSpeech.get(0));
                }
                break;
        }
    }

    /**
     * Lists the language choices in the popup. A tap closes the popup, shows the label, stores the
     * locale in accent for future engines and applies it to the adapter's engine at once.
     */
    private class LangAdapter extends RecyclerView.Adapter<LangAdapter.MyViewHolder>{
        private List<LangModel> langList;
        TextToSpeech tts;

        public LangAdapter(List<LangModel>langList, TextToSpeech tts){
            this.langList = langList;
            this.tts = tts;
        }

        @NonNull
        @Override
        public LangAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lang, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LangAdapter.MyViewHolder holder, int position) {
            final LangModel lang = langList.get(position);
            holder.tv.setText(lang.getLanguage());
            final Locale locale = lang.getLocale();

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    mSelectedLanguage.setText(lang.getLanguage());
                    // Saved on the activity so the next onResume reapplies it to the new engine.
                    accent = locale;
                    tts.setLanguage(locale);
                }
            });
        }

        @Override
        public int getItemCount() {
            return langList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
            private TextView tv;
            private LinearLayout linearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.text_selected_lang);
                linearLayout = itemView.findViewById(R.id.linear_layout_For_RV);
            }
        }
    }

    /**
     * Shows saved texts with their times: the speak button replays a row, and tapping the row
     * copies its text back into the edit box. Its list is replaced as a whole by setTexts, called
     * from the LiveData observer.
     */
    public class TtsAdapter extends RecyclerView.Adapter<TtsAdapter.MyViewHolder> {

        List<TextModel> recentList;

        public TtsAdapter(List<TextModel> recentList){
            this.recentList = recentList;
        }

        @NonNull
        @Override
        public TtsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recent_text, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TtsAdapter.MyViewHolder holder, int position) {
            if (recentList != null) {
                final TextModel current = recentList.get(position);
                String recent = current.getText();
                String time = current.getTime();
                holder.recent.setText(recent);
                holder.time.setText(time);
                holder.speak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the activity's tts field at tap time rather than holding a copy,
                        // so it speaks with the engine created by the latest onResume.
                        tts.speak(current.getText(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                });
                holder.linearLayoutRecent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads from the bound TextView, which holds the same string as
                        // current.getText().
                        String str = holder.recent.getText().toString();
                        ttsEditText.setText(str);
                        // Moves the cursor to the end so the user can keep typing after the copied
                        // text.
                        ttsEditText.setSelection(ttsEditText.getText().length());
                    }
                });
            }
        }

        // getItemCount() is called many times, and when it is first called,
        // recentList may not have been set yet (it can be null, and we can't return null).
        @Override
        public int getItemCount() {
            if (recentList != null)
                return recentList.size();
            else
                return 0;
        }

        // ViewHolder class for RecyclerView Adapter
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView recent;
            public LinearLayout linearLayoutRecent;
            public ImageButton speak;
            public TextView time;

            public MyViewHolder(View view) {
                super(view);
                recent = view.findViewById(R.id.tv_list);
                linearLayoutRecent = view.findViewById(R.id.linear_layout_recent);
                speak = view.findViewById(R.id.img_btn_speak_from_RV);
                time = view.findViewById(R.id.text_view_time);
            }
        }

        /**
         * Keeps the given reference rather than copying it, then redraws every row; a null list
         * shows no rows.
         */
        void setTexts(List<TextModel> words) {
            recentList = words;
            notifyDataSetChanged();
        }
    }
}
