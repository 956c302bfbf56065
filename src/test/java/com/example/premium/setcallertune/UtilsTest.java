/*
 * Checks readJSONFile against the shipped assets. A name maps to a JSON array: "data" holds one
 * entry, and "romantic" holds three, the first named Soft Flute Love Theme. An unknown name gives
 * null instead of throwing.
 */
package com.example.premium.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.premium.setcallertune.utils.Utils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void readJSONFileReadsTheShippedAsset() throws Exception {
        Utils utils = new Utils(Robolectric.buildActivity(MainActivity.class).setup().get());

        JSONArray data = utils.readJSONFile("data");
        assertEquals(1, data.length());
        JSONArray romantic = utils.readJSONFile("romantic");
        assertEquals(3, romantic.length());
        assertEquals("Soft Flute Love Theme", romantic.getJSONObject(0).getString("name"));
        assertNull(utils.readJSONFile("no_such_list"));
    }
}
