/*
 * Gson model for one supply and demand detail: title, regtime text and content, filled by field
 * name.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Supply and demand detail (Needs_Json).
 */
public class GongQiuDesBean {
    private String title;
    private String regtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getContent() {
        return content;
    }
}
