/*
 * Checks that all four description-showing adapters shorten text the same way. A 74-character
 * description shows as its first 70 characters followed by "... Read More", while a 69-character
 * one shows whole. Each adapter is bound off screen, the way RecyclerView does, with a real
 * MainActivity supplying context and inflation.
 */
package com.example.premium.setcallertune;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.premium.setcallertune.adapter.MoreAppsItemAdapter;
import com.example.premium.setcallertune.adapter.MoreApps_custom_adapter;
import com.example.premium.setcallertune.adapter.Moreapp_nonet_adapter;
import com.example.premium.setcallertune.adapter.Moreapppage_adapter;
import com.example.premium.setcallertune.models.MoreAppModel;
import com.example.premium.setcallertune.models.Moreapp_nonet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Exactly 70 characters, the digits 0 to 9 seven times over.
     */
    private static final String SEVENTY = "0123456789012345678901234567890123456789012345678901234567890123456789";
    /**
     * Drops the first character, leaving 69, which is one below the cut.
     */
    private static final String SIXTY_NINE = SEVENTY.substring(1);

    /** The description that row position shows, bound through the adapter the way RecyclerView does. */
    private static String shownDescription(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        // The public create and bind wrappers are used so that the holder's view type and position
        // are set as in a real list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Every adapter under test must have a TextView with id appdesc in its row layout, or this
        // line throws.
        return ((TextView) holder.itemView.findViewById(R.id.appdesc)).getText().toString();
    }

    @Test
    public void descriptionsOfSeventyCharactersOrMoreAreCutWithReadMore() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<MoreAppModel> apps = new ArrayList<MoreAppModel>();
        // Row 0 gets SEVENTY plus "tail", 74 characters in all; row 1 gets the 69-character
        // string.
        for (String description : new String[]{SEVENTY + "tail", SIXTY_NINE}) {
            MoreAppModel app = new MoreAppModel();
            app.setTitle("App");
            app.setDescription(description);
            app.setLink("https://example.com/app");
            apps.add(app);
        }
        // The same two descriptions go through each adapter; Moreapp_nonet_adapter takes its own
        // model and a null listener, which is enough because nothing is clicked.
        RecyclerView.Adapter[] adapters = {
                new MoreApps_custom_adapter(activity, apps),
                new MoreAppsItemAdapter(activity, apps),
                new Moreapppage_adapter(activity, apps),
                new Moreapp_nonet_adapter(activity, Arrays.asList(
                        new Moreapp_nonet("Tune", SEVENTY + "tail", "https://example.com/t", "file:///android_asset/photos/party.png"),
                        new Moreapp_nonet("Tune", SIXTY_NINE, "https://example.com/t", "file:///android_asset/photos/party.png")), null),
        };
        for (RecyclerView.Adapter adapter : adapters) {
            String name = adapter.getClass().getSimpleName();
            // The class name is the failure message, so a failure names the adapter that cut
            // differently. Row 0 must read the 70 digits and then "... Read More", with "tail"
            // dropped.
            assertEquals(name, SEVENTY + "... Read More", shownDescription(adapter, parent, 0));
            assertEquals(name, SIXTY_NINE, shownDescription(adapter, parent, 1));
        }
    }
}
