package com.zennolia.tiyu.jzcp.bean;

/**
 * Brand detail (News_Json).
 */
public class PinpaiDesBean {
    private String title;
    private String content;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }
}
