/*
 * Holds four strings for one app entry (name, description, link and photo). The constructor sets
 * them, and afterwards they are only read through the getters, because the class declares no
 * setters.
 */
package com.example.premium.setcallertune.models;

/**
 * An entry of a list read from the shipped asset.
 */
public class Moreapp_nonet {

    private String name;
    private String desc;
    private String link;
    private String photo;

    public Moreapp_nonet(String name, String desc, String link, String photo) {
        this.name = name;
        this.desc = desc;
        this.link = link;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getPhoto() {
        return photo;
    }
}
