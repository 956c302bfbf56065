/*
 * Boots the real activity against a local MoreAppsServer. It then prints the activity title and
 * the names in both home lists. After it opens More Apps, it prints the app names the server
 * returned. It asserts nothing, and the server is stopped at the end.
 */
package com.example.premium.setcallertune;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.premium.setcallertune.models.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moreapps.MoreAppsServer;

/**
 * Starts the app under Robolectric, its host here: the more-apps server stand-in, then MainActivity,
 * and prints what the home screen and its More Apps dialog show. Not a test: run it by name
 * (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints one indented line per laid-out child using the given text view id; a list not yet
     * filled prints only its heading.
     */
    private static void print(String heading, RecyclerView list, int textId) {
        System.out.println(heading);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
    }

    @Test
    public void start() throws Exception {
        MoreAppsServer server = new MoreAppsServer();
        // Points the app at the local server before the activity is built, so the More Apps
        // request below reaches it.
        Global.Base_url = server.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        print("Home:", (RecyclerView) activity.findViewById(R.id.rc_home), R.id.moreappname);
        print("Recently added:", (RecyclerView) activity.findViewById(R.id.rc_recent), R.id.exam_year_list);

        shadowOf(activity).clickMenuItem(R.id.more_apps);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView apps = dialog.findViewById(R.id.rc_MoreApps);
        // Polls up to 100 times at 50 ms each, about 5 s, letting the reply run on the main
        // looper. If no reply comes, it prints an empty list instead of failing.
        for (int i = 0; i < 100 && apps.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print("More Apps (from " + Global.Base_url + "):", apps, R.id.appname);
        server.stop();
    }
}
