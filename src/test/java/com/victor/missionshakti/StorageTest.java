/*
 * Checks the two process-wide singletons in app.storage under Robolectric: the prefs wrapper's
 * first-launch flag and tag token storage, and the shared Volley request queue.
 */
package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;

import app.storage.AppPrefs;
import app.storage.VolleyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appPrefsKeepFirstLaunchAndTagToken() {
        // Clearing the static instance makes getInstance build a new one for this test's
        // application, instead of reusing one from an earlier test.
        AppPrefs.instance = null;
        AppPrefs prefs = AppPrefs.getInstance(app);
        assertTrue(prefs.isFirstTimeLaunch());
        prefs.setFirstTimeLaunch(false);
        assertFalse(prefs.isFirstTimeLaunch());
        assertTrue(prefs.saveTagToken("token-1"));
        // Reads the preference file directly, which pins the file name and the TagToken key that
        // saveTagToken writes to.
        assertEquals("token-1", app.getSharedPreferences("baliyatraPref", 0).getString("TagToken", null));
    }

    @Test
    public void volleyManagerGivesOneQueueForTheProcess() {
        VolleyManager.instance = null;
        VolleyManager first = VolleyManager.getInstance(app);
        // A ContextWrapper is a different Context object, so assertSame shows that the second call
        // returns the cached instance instead of building one per context.
        VolleyManager second = VolleyManager.getInstance(new ContextWrapper(app));
        assertSame(first, second);
        assertSame(first.getRequestQueue(), second.getRequestQueue());
        // Stopping the queue ends its dispatcher threads so they do not outlive the test.
        first.getRequestQueue().stop();
    }
}
