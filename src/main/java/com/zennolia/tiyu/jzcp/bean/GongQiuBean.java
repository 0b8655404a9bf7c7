/*
 * Gson model for one supply and demand row: numeric id, title and the regtime text, filled by
 * field name.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Supply and demand item (Needs_List).
 */
public class GongQiuBean {
    private int id;
    private String title;
    private String regtime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }
}
