/*
 * Persistent single-entry record with mid, title, day, month, year and pol, read back by ModelLab;
 * Sugar ORM uses the empty constructor when it loads rows.
 */
package com.jalvadex.compatibility;

import com.orm.SugarRecord;

public class Model extends SugarRecord {
    int mid;
    String title;
    String day, month, year, pol;

    public Model() {

    }

    public Model(int mid, String title, String day, String month, String year, String pol){
        this.mid = mid;
        this.title = title;
        this.day = day;
        this.month = month;
        this.year = year;
        this.pol = pol;
    }
}
