/*
 * Exhibition detail fields, all read-only; the exhibition test shows starttime and endtime joined
 * by a tilde in one view, as start~end.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Exhibition detail (Show_Json).
 */
public class ZhanhuiDesBean {
    private String title;
    private String logo;
    private String starttime;
    private String endtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getContent() {
        return content;
    }
}
