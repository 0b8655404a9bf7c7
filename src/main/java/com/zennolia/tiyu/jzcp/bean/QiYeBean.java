/*
 * A company list item whose fields are only read; the industry tests show the tel and address
 * fields on list rows, each behind a label prefix.
 */
package com.zennolia.tiyu.jzcp.bean;

/**
 * Company list item (Company_List).
 */
public class QiYeBean {
    private int id;
    private String title;
    private String tel;
    private String address;
    private String logo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }
}
