/*
 * A venue row stored through LitePal: extending DataSupport maps the fields to a table, and save()
 * writes a row. The tests group rows by type and query them with a where clause on that column.
 */
package com.zennolia.tiyu.jzcp.bean;

import org.litepal.crud.DataSupport;

/**
 * A venue record in the database; type "1" browsed, "2" booked, "3" collected.
 */
public class StarBean extends DataSupport {
    private String name;
    private String address;
    private String price;
    private String image;
    /**
     * Has a setter but no getter, so code reads type back only through database queries such as
     * where("type = ?", ...).
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }
}
