/*
 * Gson model for one news row; RenCaiActivity passes iid on as a string and shows title and
 * regtime.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * News list item (News_List).
 */
public class NewsBean {
    private int iid;
    private String title;
    private String regtime;

    public int getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }
}
