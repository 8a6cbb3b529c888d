/*
 * Robolectric tests that drive MainActivity through its views: the language popup and TextToSpeech
 * locale across pause and resume, speech recognition, clearing, the menu's store intents, the
 * rating prompt and the ad banner. Every test builds a fresh activity with setup(), and a later
 * start in the same test sees preferences an earlier one wrote.
 */
package com.alvavan.texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views and their click
     * listeners are live when the activity is returned.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void languagePopupSetsTheChosenLanguage() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is fired by hand with SUCCESS, so the locale checked next is whatever
        // the activity sets once the engine reports ready.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, tts.getCurrentLanguage());
        activity.findViewById(R.id.image_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView languages = popup.getContentView().findViewById(R.id.recycler_view);
        assertEquals(10, languages.getCount());
        View german = languages.getChildAt(3);
        assertEquals("Germany (German)", text(german.findViewById(R.id.text_selected_lang)));
        german.performClick();

        assertFalse(popup.isShowing());
        assertEquals("Germany (German)", text(activity.findViewById(R.id.text_language)));
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());

        // Pausing must shut the engine down; resume builds a new TextToSpeech, so its shadow is
        // fetched and initialised again, and German must return, showing the choice outlives the
        // engine.
        controller.pause();
        assertTrue(tts.isShutdown());

        controller.resume();
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());
    }

    @Test
    public void micPutsTheFirstResultInTheBoxUnlessCancelled() {
        MainActivity activity = start();
        EditText box = activity.findViewById(R.id.edit_content);
        box.setText("before");
        View mic = activity.findViewById(R.id.image_mic);

        mic.performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        // Request code 10 lets the activity match the recognizer's answer to this request; the
        // language extra is the default Locale object, read back as a Serializable.
        assertEquals(10, started.requestCode);
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals(Locale.getDefault(), started.intent.getSerializableExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("before", box.getText().toString());

        mic.performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // Of two candidates only the first, the recognizer's best match, replaces the box text.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello there", "hello their")));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals("hello there", box.getText().toString());
    }

    @Test
    public void clearEmptiesTheBox() {
        MainActivity activity = start();
        EditText box = activity.findViewById(R.id.edit_content);
        box.setText("some text");
        activity.findViewById(R.id.image_clear).performClick();
        assertEquals("", box.getText().toString());
    }

    /**
     * Opens the menu, runs the item as if tapped and returns, removing it from the shadow's queue,
     * the next intent the activity started, or null.
     */
    private static Intent pickFromMenu(MainActivity activity, int itemId) {
        activity.findViewById(R.id.image_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuRatesSharesAndFindsMoreApps() {
        MainActivity activity = start();

        Intent rate = pickFromMenu(activity, R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.alvavan.texttospeech", rate.getDataString());

        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT extra.
        Intent share = pickFromMenu(activity, R.id.share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.alvavan.texttospeech"));

        Intent more = pickFromMenu(activity, R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The expected URI appends PUBLISHER unescaped, which matches the encoded form only while
        // the name has no characters Uri.encode escapes.
        assertEquals("market://search?q=pub:" + Util.PUBLISHER, more.getDataString());
    }

    /**
     * Starts another activity, advances main-looper time three seconds so a delayed prompt can
     * show, and returns the latest dialog Robolectric recorded, or null when none was made.
     */
    private static AlertDialog ratingDialogAfterStart() {
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratingPromptOpensOnEverySecondStart() {
        // The second start in the same test sees the preferences the first wrote and gets the
        // prompt.
        assertNull(ratingDialogAfterStart());

        AlertDialog dialog = ratingDialogAfterStart();
        assertTrue(dialog.isShowing());
        assertEquals("Magic slate app rating", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void noRatingPromptAfterFourStars() {
        // Count 1 mirrors the state after one start, like the prompting start above, so the four
        // stars alone keep the dialog away.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(App.APP_OPEN_COUNT, 1).putInt(App.APP_STAR_COUNT, 4).apply();
        assertNull(ratingDialogAfterStart());
    }

    @Test
    public void bannerLoadsUnlessNoAdsWasBought() {
        // The cast throws unless an AdView is the container's first child; after setup it must be
        // banner-sized, use the app's unit id and be loading.
        ViewGroup container = start().findViewById(R.id.ad_container);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(App.AD_BANNER_ID, banner.getAdUnitId());
        assertTrue(banner.isLoading());

        // Set before the next start because the activity reads it while starting; then the
        // container is hidden and the banner never begins loading.
        App.sBoughtNoAdApp = true;
        try {
            container = start().findViewById(R.id.ad_container);
            assertEquals(View.GONE, container.getVisibility());
            assertFalse(((AdView) container.getChildAt(0)).isLoading());
        } finally {
            // Cleared in finally so a failed assertion can't leave ads switched off for later
            // tests.
            App.sBoughtNoAdApp = false;
        }
    }
}
