/*
 * Immutable pair built by MainActivity from each "recent" asset entry. Its link is a list name,
 * e.g. "party", passed to TrendingAppActivity.
 */
package com.example.premium.setcallertune.models;

/**
 * A recently-added row: its title and the link that names the list it opens.
 */
public class UpcomingDatesData {

    private String name;
    private String link;

    public UpcomingDatesData(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
