package com.victor.missionshakti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.victor.missionshakti.activity.MainActivity;

import org.robolectric.Robolectric;

/** Opens screens the way the app does: from the home screen's drawer or cards. */
public final class Screens {

    private Screens() {
    }

    public static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Activity> T fromDrawer(int navId, Class<T> screen) {
        MainActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(navId, 0);
        return started(home, screen);
    }

    public static <T extends Activity> T fromCard(int cardId, Class<T> screen) {
        MainActivity home = home();
        home.findViewById(cardId).performClick();
        return started(home, screen);
    }

    /** Starts the screen that the given activity asked for last, checking it is the expected one. */
    public static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
