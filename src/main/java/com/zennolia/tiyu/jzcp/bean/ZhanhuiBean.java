/*
 * An exhibition list item; the exhibition test shows master as the row subtitle and address in the
 * row's time slot.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Exhibition list item (Show_List).
 */
public class ZhanhuiBean {
    private int id;
    private String title;
    private String master;
    private String address;
    private String logo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMaster() {
        return master;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }
}
