/*
 * One Robolectric test of startup: it builds MainActivity fully, then fails on any listed view id
 * that is absent from the layout, and throws ClassCastException if the ad container's first child
 * is not an AdView.
 */
package com.alvavan.texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // The phone's start: App from the manifest, then MainActivity with its views and banner.
    @Test
    public void appAndMainActivityStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Robolectric creates the application class declared in the manifest before the activity,
        // so this fails when App is not that class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        int[] ids = {R.id.edit_content, R.id.image_mic, R.id.image_speak, R.id.image_language,
                R.id.image_clear, R.id.image_menu, R.id.text_language, R.id.recycler_view};
        for (int id : ids) {
            assertNotNull(activity.findViewById(id));
        }
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        AdView adView = (AdView) adContainer.getChildAt(0);
        assertEquals(AdSize.BANNER, adView.getAdSize());
    }
}
