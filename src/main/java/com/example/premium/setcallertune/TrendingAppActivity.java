/*
 * Reads the asset list whose name arrives in the "exam" extra and turns each entry into a
 * Moreapp_nonet. The entries are shown in a vertical list. readJSONFile gives null for a name with
 * no asset, and the loop guard turns that null into an empty list instead of a crash.
 */
package com.example.premium.setcallertune;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.premium.setcallertune.adapter.Moreapp_nonet_adapter;
import com.example.premium.setcallertune.models.Moreapp_nonet;
import com.example.premium.setcallertune.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the list that the extra "exam" names in the shipped asset. A name with no list shows an
 * empty list.
 */
public class TrendingAppActivity extends AppCompatActivity implements OnMoreMovieClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);

        ArrayList<Moreapp_nonet> itemList = new ArrayList<Moreapp_nonet>();
        JSONArray list = new Utils(this).readJSONFile(getIntent().getStringExtra("exam"));
        // The null check sits in the loop condition, so a missing list runs the body zero times,
        // e.g. "no_such_list" gives 0 rows.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            // Arguments go in the constructor's order: name, desc, link, photo. Swapping them
            // would show links as descriptions.
            itemList.add(new Moreapp_nonet(o.optString("name"), o.optString("desc"), o.optString("link"), o.optString("photo")));
        }
        RecyclerView rc_trending = findViewById(R.id.rc_trending);
        rc_trending.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the listener, although OnMoreMovieClickListener declares no
        // methods to call.
        rc_trending.setAdapter(new Moreapp_nonet_adapter(this, itemList, this));
    }
}
