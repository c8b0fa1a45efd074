package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.victor.missionshakti.activity.AboutActivity;
import com.victor.missionshakti.activity.ContactActivity;
import com.victor.missionshakti.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends ServerTest {

    /**
     * Expected page addresses; 203.0.113.x is the address range reserved for documentation.
     */
    private static final String HELPDESK = "http://203.0.113.22/missionshakti/helpdesk/info";
    private static final String ABOUT = "http://203.0.113.22/missionshakti/about/info";

    private static String url(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void screensLoadTheirPages() {
        assertEquals(ABOUT, url(Screens.fromDrawer(R.id.nav_about, AboutActivity.class), R.id.webview));
        assertEquals(HELPDESK, url(Screens.fromCard(R.id.support, ContactActivity.class), R.id.contactwebview));
        assertEquals("http://203.0.113.10/app/video/info",
                url(Screens.fromDrawer(R.id.nav_video, VideoActivity.class), R.id.webview));
    }

    @Test
    public void contactDialsTelLinksAndLoadsOtherLinks() {
        ContactActivity activity = Screens.fromCard(R.id.support, ContactActivity.class);
        WebView web = activity.findViewById(R.id.contactwebview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A tel: link must start ACTION_DIAL with the same URI instead of loading in the WebView,
        // so the last loaded URL stays the helpdesk page.
        client.shouldOverrideUrlLoading(web, "tel:+919437012345");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+919437012345"), dial.getData());
        assertEquals(HELPDESK, shadowOf(web).getLastLoadedUrl());

        // Any other link must be loaded in the same WebView.
        client.shouldOverrideUrlLoading(web, ABOUT);
        assertEquals(ABOUT, shadowOf(web).getLastLoadedUrl());
    }
}
