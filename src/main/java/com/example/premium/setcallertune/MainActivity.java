/*
 * Fills the home screen's two lists from shipped JSON assets read through Utils. The "home" array
 * becomes horizontal photo cards, and the "recent" array becomes vertical rows. A tap on a home
 * card comes back through OnClickWithMovie, which starts TrendingAppActivity with the item's link
 * as the "exam" extra; that link names the asset list to show. The options menu and the back key
 * hand off to dialogs built by the same Utils instance. So utils must be set in onCreate before
 * any of these callbacks run.
 */
package com.example.premium.setcallertune;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.example.premium.setcallertune.adapter.RecentlyAddedCTAdapter;
import com.example.premium.setcallertune.adapter.Star_Recycler_View_Adapter;
import com.example.premium.setcallertune.listener.OnMovieClickListenerHome;
import com.example.premium.setcallertune.models.ItemObjects;
import com.example.premium.setcallertune.models.UpcomingDatesData;
import com.example.premium.setcallertune.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home screen: the home list and the recently-added list from the shipped asset, with the
 * more-apps, rate and exit dialogs.
 */
public class MainActivity extends AppCompatActivity implements OnMovieClickListenerHome {

    /**
     * Created in onCreate and shared by the asset reads and by the menu and back-key dialogs; it
     * is null before onCreate.
     */
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        utils = new Utils(this);

        ArrayList<ItemObjects> homeList = new ArrayList<ItemObjects>();
        JSONArray home = utils.readJSONFile("home");
        for (int i = 0; i < home.length(); i++) {
            JSONObject o = home.optJSONObject(i);
            // optString turns a missing field into an empty string, so an incomplete entry still
            // makes a card rather than failing.
            homeList.add(new ItemObjects(o.optString("name"), o.optString("photo"), o.optString("link")));
        }
        RecyclerView rc_home = findViewById(R.id.rc_home);
        rc_home.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as the OnMovieClickListenerHome, so card taps arrive at
        // OnClickWithMovie below.
        rc_home.setAdapter(new Star_Recycler_View_Adapter(this, homeList, this));

        ArrayList<UpcomingDatesData> recentList = new ArrayList<UpcomingDatesData>();
        JSONArray recent = utils.readJSONFile("recent");
        for (int i = 0; i < recent.length(); i++) {
            JSONObject o = recent.optJSONObject(i);
            // Only name and link are kept for a recent row; any photo in the entry is ignored
            // here.
            recentList.add(new UpcomingDatesData(o.optString("name"), o.optString("link")));
        }
        RecyclerView rc_recent = findViewById(R.id.rc_recent);
        rc_recent.setLayoutManager(new LinearLayoutManager(this));
        rc_recent.setAdapter(new RecentlyAddedCTAdapter(this, recentList));
    }

    @Override
    public void OnClickWithMovie(ItemObjects mItemobjects) {
        Intent intent = new Intent(this, TrendingAppActivity.class);
        // The link is a list name such as "devotional", which TrendingAppActivity reads as an
        // asset name.
        intent.putExtra("exam", mItemobjects.getLink());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.more_apps) {
            utils.openMoreAppDialog();
            return true;
        }
        if (item.getItemId() == R.id.rate_us) {
            utils.RateDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; it only opens the
        // exit dialog.
        utils.exitDialog();
    }
}
