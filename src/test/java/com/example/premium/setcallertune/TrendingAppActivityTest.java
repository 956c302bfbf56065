/*
 * Opens TrendingAppActivity with an intent that carries only the "exam" extra, as MainActivity
 * sends it. It checks a named asset list and the empty case.
 */
package com.example.premium.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppActivityTest {

    private TrendingAppActivity open(String exam) {
        Intent intent = new Intent().putExtra("exam", exam);
        return Robolectric.buildActivity(TrendingAppActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNamedListAndGetOpensTheItemLink() {
        TrendingAppActivity activity = open("devotional");
        RecyclerView list = activity.findViewById(R.id.rc_trending);

        // The devotional asset holds three entries; child 1 is the second.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.appname);
        assertEquals("Morning Aarti Bells", name.getText().toString());

        // The Get button must start a VIEW intent for the item's own link.
        list.getChildAt(1).findViewById(R.id.getappbutton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/tunes/morning-aarti-bells", started.getDataString());
    }

    @Test
    public void aLinkThatNamesNoListShowsAnEmptyList() {
        RecyclerView list = (RecyclerView) open("no_such_list").findViewById(R.id.rc_trending);
        // readJSONFile gives null for this name, and the activity turns that into an empty list
        // rather than crashing.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
