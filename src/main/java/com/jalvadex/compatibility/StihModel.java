/*
 * Plain in-memory holder for an id and three strings, HS1, HS2 and HS3, each with its own getter
 * and setter; it has no persistence and does not check its values.
 */
package com.jalvadex.compatibility;

public class StihModel {

    private int mId;
    private String HS1, HS2, HS3;

    public StihModel(int id, String hs1, String hs2, String hs3) {
        mId = id;
        HS1 = hs1;
        HS2 = hs2;
        HS3 = hs3;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getHS1() {
        return HS1;
    }

    public void setHS1(String hs1) {
        HS1 = hs1;
    }

    public String getHS2(){
        return HS2;
    }

    public void setHS2(String hs2) {
        HS2 = hs2;
    }

    public String getHS3(){
        return HS3;
    }

    public void setHS3(String hs3) {
        HS3 = hs3;
    }
}
