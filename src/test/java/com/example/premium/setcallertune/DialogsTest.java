/*
 * Drives MainActivity's dialogs under Robolectric against a local MoreAppsServer. Its URL replaces
 * Global.Base_url before the activity starts, so the more-apps and exit lists load from it.
 * Replies arrive on another thread and reach the views only when the main looper runs; waitFor
 * therefore sleeps and idles the looper in turns. The tests cover the loading spinner, the list
 * and its Get button, a reply after the activity is destroyed, the offline message, the exit
 * dialog with its banner, and the rating dialog.
 */
package com.example.premium.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.example.premium.setcallertune.models.Global;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private MoreAppsServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new MoreAppsServer();
        // Set before the activity and its Utils exist, so every request in the test goes to the
        // local server.
        Global.Base_url = server.url();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Runs after every test, including the one that already stopped the server, so a second
        // stop must not throw.
        server.stop();
    }

    /** Waits for the server's reply to reach the main looper, up to 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 50 ms give the 20-second limit. The sleep lets the server thread answer,
        // and idle runs whatever it posted to the main looper.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here rather than in a later, less
        // clear assertion.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches every shown dialog because getLatestDialog returns the list dialog, not the
     * spinner; null when no ProgressDialog was shown.
     */
    private static ProgressDialog spinner() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return (ProgressDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void moreAppsMenuShowsTheServersApps() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Right after the click the spinner is showing, before any reply is processed.
        assertTrue(spinner().isShowing());
        final RecyclerView list = dialog.findViewById(R.id.rc_MoreApps);
        // Three rows means the server's three apps were bound; by then the spinner must be
        // dismissed.
        waitFor(() -> list.getChildCount() == 3);

        assertFalse(spinner().isShowing());
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.appname);
        assertEquals("Daily Quiz", name.getText().toString());
        // The row's Get button must start a VIEW intent for that app's store link.
        list.getChildAt(0).findViewById(R.id.getappbutton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.premium.dailyquiz", started.getDataString());

        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aReplyAfterTheHomeScreenClosesDoesNotCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.more_apps);
        final RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rc_MoreApps);
        // Finishes and destroys the activity while its request is still in flight.
        controller.get().finish();
        controller.pause().stop().destroy();
        // As the system does with the windows a destroyed activity leaves open.
        WindowManagerGlobal.getInstance().closeAll(null, "MainActivity", "Activity");
        // Passes if the late reply still sets an adapter on the orphaned list without throwing on
        // the closed window.
        waitFor(() -> list.getAdapter() != null);
    }

    @Test
    public void serverDownTurnsTheSpinnerIntoACheckConnectionMessage() throws Exception {
        // With the server down the request fails; the spinner stays shown with its message changed
        // rather than being dismissed.
        server.stop();
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        waitFor(() -> "Please Check Internet Connection...".equals(shadowOf(spinner()).getMessage().toString()));
        assertTrue(spinner().isShowing());
    }

    @Test
    public void backKeyShowsTheExitDialog() throws Exception {
        activity.onBackPressed();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView strip = dialog.findViewById(R.id.rc_MoreApps);
        // The exit strip loads the same three apps from the server; child 1 is the second app.
        waitFor(() -> strip.getChildCount() == 3);

        assertEquals("Weather Now", ((TextView) strip.getChildAt(1).findViewById(R.id.moreappname)).getText().toString());
        strip.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.premium.weathernow",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Only checks that an AdView was placed in the banner container, as the first child.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        // Exit starts the launcher with ACTION_MAIN and CATEGORY_HOME.
        dialog.findViewById(R.id.exit).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        dialog.findViewById(R.id.img_cloze).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateMenuShowsThePresetRatingAndOpensTheStorePage() {
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup smile = dialog.findViewById(R.id.smile);
        // Child 4 is GREAT in the rating row, so the dialog opens preset to the top choice with
        // the choice below it unselected.
        assertTrue(smile.getChildAt(4).isSelected());
        assertFalse(smile.getChildAt(3).isSelected());

        dialog.findViewById(R.id.rateus).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link comes from the app_url string resource, not from the server.
        assertEquals(activity.getString(R.string.app_url), started.getDataString());

        dialog.findViewById(R.id.imgclose).performClick();
        assertFalse(dialog.isShowing());
    }
}
