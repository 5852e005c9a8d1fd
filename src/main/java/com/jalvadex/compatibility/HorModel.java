/*
 * Plain in-memory holder for an id plus five strings, HFem, HMal, HDes, HFrand and HProc, each
 * read and replaced through its own getter and setter. Unlike Model and BDModel it does not extend
 * SugarRecord, so it has no database persistence of its own.
 */
package com.jalvadex.compatibility;

public class HorModel {

    private int mId;
    private String HFem, HMal, HDes, HFrand, HProc;

    /**
     * The parameters frand and proc fill HFrand and HProc; all five are strings, so arguments
     * passed in the wrong order are not caught.
     */
    public HorModel(int id, String hfem, String hmal, String hdes, String frand, String proc) {
        mId = id;
        HFem = hfem;
        HMal = hmal;
        HDes = hdes;
        HFrand = frand;
        HProc = proc;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getHFem() {
        return HFem;
    }

    public void setHFem(String hfem) {
        HFem = hfem;
    }

    public String getHMal() {
        return HMal;
    }

    public void setHMal(String hmal) {
        HMal = hmal;
    }

    public String getHDes() {
        return HDes;
    }

    public void setHDes(String hdes) {
        HDes = hdes;
    }

    public String getHFrand() {
        return HFrand;
    }

    public void setHFrand(String frand) {
        HFrand = frand;
    }

    public String getHProc() {
        return HProc;
    }

    public void setHProc(String proc) {
        HProc = proc;
    }
}
