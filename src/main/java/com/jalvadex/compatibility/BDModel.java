/*
 * Persistent record that pairs two entries under one mid key. Each entry holds a title, day,
 * month, year and pol string, and BDModelLab reads the rows back through SugarRecord's listAll.
 */
package com.jalvadex.compatibility;

import com.orm.SugarRecord;

/**
 * БД2
 */
public class BDModel extends SugarRecord {
    int mid;
    String
            title1,
            day1,
            month1,
            year1,
            pol1,
            title2,
            day2,
            month2,
            year2,
            pol2;
       
    /**
     * Sugar ORM creates rows through this empty constructor when it loads them, so it has to stay.
     */
    public BDModel() {

    }

    public BDModel(int mid,String title1, String day1, String month1, String year1, String pol1,String title2, String day2, String month2, String year2, String pol2) {
        this.mid = mid;
        this.title1 = title1;
        this.day1 = day1;
        this.month1 = month1;
        this.year1 = year1;
        this.pol1 = pol1;
        this.title2 = title2;
        this.day2 = day2;
        this.month2 = month2;
        this.year2 = year2;
        this.pol2 = pol2;
    }
}
