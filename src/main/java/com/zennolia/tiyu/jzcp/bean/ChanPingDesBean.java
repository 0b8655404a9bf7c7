/*
 * Gson model shared by the product, brand and company details: title, content and logo, filled by
 * field name.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Product, brand or company detail (News_Json, Company_Json).
 */
public class ChanPingDesBean {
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
