/*
 * Checks the home screen built from the shipped assets: the names in both lists, and that a tap on
 * a card or row starts TrendingAppActivity with the right list name. It also checks the
 * alternating row colours and the ad gate on recent rows. The gate counts clicks. While online,
 * the third click shows a loading dialog for about a second instead of opening the list, and then
 * the count restarts. While offline, the third click opens the list as usual.
 */
package com.example.premium.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the text of the given view id in each laid-out child, in order; only rows the layout
     * created are counted.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Asserts that the last click started the list screen for that link. */
    private void assertListOpened(String link) {
        // getNextStartedActivity takes the intent off the queue, so each call checks only the most
        // recent start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrendingAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("exam"));
    }

    @Test
    public void homeScreenShowsBothListsFromTheShippedFile() {
        RecyclerView home = activity.findViewById(R.id.rc_home);
        RecyclerView recent = activity.findViewById(R.id.rc_recent);

        assertEquals(Arrays.asList("Romantic Tunes", "Devotional Tunes", "Party Tunes"), texts(home, R.id.moreappname));
        assertEquals(Arrays.asList("New Party Hits", "Morning Aarti Tunes", "Love Song Ringtones"), texts(recent, R.id.exam_year_list));
    }

    @Test
    public void tapOnAHomePhotoOpensItsList() {
        RecyclerView home = activity.findViewById(R.id.rc_home);
        home.getChildAt(1).findViewById(R.id.moreappphoto).performClick();
        assertListOpened("devotional");
    }

    @Test
    public void recentRowsAlternateColoursAndEveryThirdClickTriesAnAd() {
        RecyclerView recent = activity.findViewById(R.id.rc_recent);
        View first = recent.getChildAt(0);
        View second = recent.getChildAt(1);
        // Even rows use #0e0f1e and odd rows #0A0B15, read from the ColorDrawable set as each
        // row's background.
        assertEquals(Color.parseColor("#0e0f1e"), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.parseColor("#0A0B15"), ((ColorDrawable) second.getBackground()).getColor());

        // Clicks one and two open lists directly: row 0 maps to party, row 1 to devotional.
        first.performClick();
        assertListOpened("party");
        second.performClick();
        assertListOpened("devotional");

        // Click 3 online: the loading dialog instead of the list, gone after about a second.
        first.performClick();
        // Nothing started: the ad gate took the third online click.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Advancing the looper by 1000 ms lets the delayed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isShowing());

        // The counter starts again; offline, click 3 opens the list.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The count restarted after the ad, so clicks 1 and 2 open lists, and click 3 opens one
        // too because it happens offline.
        first.performClick();
        assertListOpened("party");
        first.performClick();
        assertListOpened("party");
        second.performClick();
        assertListOpened("devotional");
    }
}
