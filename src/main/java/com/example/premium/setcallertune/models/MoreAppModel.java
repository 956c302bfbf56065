/*
 * Mutable bean filled through setters, one per app; every field is null until it is set. The
 * more-apps adapters cut a long description to seventy characters plus "... Read More", while the
 * exit strip reads only the title, icon and link.
 */
package com.example.premium.setcallertune.models;

/**
 * One app of the more-apps list, as parsed from the server's reply.
 */
public class MoreAppModel {

    private String title;
    private String description;
    private String appicon;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
