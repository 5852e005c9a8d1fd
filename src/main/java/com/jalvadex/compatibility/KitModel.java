/*
 * Plain in-memory holder for an id and six strings, HF1, HF2, HFLove, HFMar, HFBad and HFFr, each
 * with its own getter and setter. It does not extend SugarRecord, so it carries no persistence of
 * its own.
 */
package com.jalvadex.compatibility;

public class KitModel {

    private int mId;
    private String HF1, HF2, HFLove, HFMar, HFBad, HFFr;

    /**
     * Arguments are taken by position in field order; all six are strings, so swapping hflove,
     * hfmar, hfbad or hffr at a call site compiles and stores them in the wrong fields.
     */
    public KitModel(int id, String hf1, String hf2, String hflove, String hfmar, String hfbad, String hffr) {
        mId = id;
        HF1 = hf1;
        HF2 = hf2;
        HFLove = hflove;
        HFMar = hfmar;
        HFBad = hfbad;
        HFFr = hffr;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getHF1() {
        return HF1;
    }

    public void setHF1(String hf1) {
        HF1 = hf1;
    }

    public String getHF2() {
        return HF2;
    }

    public void setHF2(String hf2) {
        HF2 = hf2;
    }

    public String getHFLove() {
        return HFLove;
    }

    public void setHFLove(String love) {
        HFLove = love;
    }

    public String getHFMar() {
        return HFMar;
    }

    public void setHFMar(String mar) {
        HFMar = mar;
    }

    public String getHFBad() {
        return HFBad;
    }

    public void setHFBad(String bad) {
        HFBad = bad;
    }

    public String getHFFr() {
        return HFFr;
    }

    public void setHFFr(String fr) {
        HFFr = fr;
    }

}
