/*
 * Plain holder for an id and two strings, HD1 and HD2, each read and replaced through its own
 * getter and setter; no value is checked or persisted.
 */
package com.jalvadex.compatibility;

public class DayModel {

    private int mId;
    private String HD1, HD2;

    public DayModel(int id, String hd1, String hd2) {
        mId = id;
        HD1 = hd1;
        HD2 = hd2;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getHD1() {
        return HD1;
    }

    public void setHD1(String hd1) {
        HD1 = hd1;
    }

    public String getHD2() {
        return HD2;
    }

    public void setHD2(String hd2) {
        HD2 = hd2;
    }
}
