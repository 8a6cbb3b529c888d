/*
 * Robolectric tests of the spoken-text history: tests type into the box and press speak, then poll
 * with awaitRows until the expected texts are the list's last rows before checking the
 * TextToSpeech shadow and the adapter's saved list. The last test works on the database directly.
 */
package com.alvavan.texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextHistoryTest {

    private MainActivity mActivity;
    private EditText mBox;
    private RecyclerView mList;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mBox = mActivity.findViewById(R.id.edit_content);
        mList = mActivity.findViewById(R.id.recycler_view);
    }

    private void speak(String text) {
        mBox.setText(text);
        mActivity.findViewById(R.id.image_speak).performClick();
    }

    private String lastSpoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    // The row that is shown `fromEnd` rows above the last one.
    private View row(int fromEnd) {
        // Only valid while at least fromEnd + 1 children exist; awaitRows checks the count before
        // calling it.
        return mList.getChildAt(mList.getChildCount() - 1 - fromEnd);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Waits for the list on screen to end with these texts, the Room work running on other threads.
    private void awaitRows(String... texts) throws InterruptedException {
        // Ten-second wall-clock limit; each pass advances main-looper time 20 ms so posted list
        // updates are delivered.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean shown = mList.getChildCount() >= texts.length;
            for (int i = 0; shown && i < texts.length; i++) {
                // texts[i] is matched to row(texts.length - 1 - i), so the last argument must be
                // the bottom row.
                shown = texts[i].equals(text(row(texts.length - 1 - i), R.id.tv_list));
            }
            if (shown) {
                return;
            }
            assertTrue("rows not shown in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private List<TextModel> savedTexts() {
        // The list the adapter last received, not a fresh read of the database.
        return ((MainActivity.TtsAdapter) mList.getAdapter()).recentList;
    }

    @Test
    public void speakTrimsSpeaksAndSavesWithTime() throws Exception {
        speak("  Hello   world  ");

        assertEquals("Hello world", lastSpoken());
        awaitRows("Hello world");
        assertTrue(text(row(0), R.id.text_view_time).matches("\\d\\d:\\d\\d [AP]M"));
        long seconds = savedTexts().get(savedTexts().size() - 1).getTimeStamp();
        // The stored timestamp is in seconds since the epoch and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
    }

    @Test
    public void blankBoxSpeaksAndSavesNothing() throws Exception {
        speak("   ");
        assertNull(lastSpoken());

        // Waiting for a later text gives an earlier save time to reach the list before checking it
        // holds no blank entry.
        speak("After blank");
        awaitRows("After blank");
        for (TextModel saved : savedTexts()) {
            assertFalse(saved.getText().trim().isEmpty());
        }
    }

    @Test
    public void rowsComeInOrderAndSpeakOrFillTheBox() throws Exception {
        speak("First row");
        speak("Second row");
        awaitRows("First row", "Second row");

        // row(1) is First row, one above the bottom; its own speak button speaks that row's text.
        row(1).findViewById(R.id.img_btn_speak_from_RV).performClick();
        assertEquals("First row", lastSpoken());

        // Clearing first means only the tap on the row body can refill the box, with the cursor
        // placed after the last character.
        mActivity.findViewById(R.id.image_clear).performClick();
        row(1).findViewById(R.id.linear_layout_recent).performClick();
        assertEquals("First row", mBox.getText().toString());
        assertEquals("First row".length(), mBox.getSelectionStart());
    }

    @Test
    public void sameTextTwiceKeepsOneRow() throws Exception {
        speak("Again");
        speak("Between");
        speak("Again");
        // Text is the table key, so the second Again replaces its row; the list ending in Between
        // then Again shows it moved below later text.
        awaitRows("Between", "Again");

        int rows = 0;
        for (TextModel saved : savedTexts()) {
            rows += saved.getText().equals("Again") ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    @Test
    public void openingTheDatabaseKeepsThe100Newest() {
        TextRoomDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                TextRoomDatabase.class, "text_database").build();
        // Timestamps 1 to 105 rise with the index, so old 1 to old 5 are the five oldest.
        for (int i = 1; i <= 105; i++) {
            db.textDao().insert(new TextModel("old " + i, "01:00 am", i));
        }

        SQLiteDatabase reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                TextRoomDatabase.class, "text_database").build().getOpenHelper().getReadableDatabase();
        // Counts are read after the second instance opens the file: 105 rows written, 100
        // expected, old 5 gone and old 105 kept.
        assertEquals(100, DatabaseUtils.queryNumEntries(reopened, "Text_table"));
        assertEquals(0, DatabaseUtils.queryNumEntries(reopened, "Text_table", "text = 'old 5'"));
        assertEquals(1, DatabaseUtils.queryNumEntries(reopened, "Text_table", "text = 'old 105'"));
    }
}
