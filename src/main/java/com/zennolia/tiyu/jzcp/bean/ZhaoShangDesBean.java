/*
 * Talent detail with only a title and a body text.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Talent detail (News_Json).
 */
public class ZhaoShangDesBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
