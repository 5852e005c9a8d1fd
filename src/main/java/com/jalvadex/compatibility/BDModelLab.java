/*
 * Process-wide singleton over the stored BDModel rows. getModels copies every row into a fresh
 * list, and getMain finds one row by mid. Both methods reload the whole table on each call, so
 * their results always match the current database.
 */
package com.jalvadex.compatibility;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BDModelLab {
    private static BDModelLab sBDModelLab;

    private Context mContext;

    List<BDModel> mModels;

    /**
     * Keeping the application context rather than the caller's context means the static instance
     * holds no activity.
     */
    private BDModelLab(Context context) {
        mContext = context.getApplicationContext();
    }

    public static BDModelLab get(Context context) {
        if (sBDModelLab == null) {
            sBDModelLab = new BDModelLab(context);
        }
        return sBDModelLab;
    }

    public List<BDModel> getModels() {

        List<BDModel> allModels = BDModel.listAll(BDModel.class);
        List<BDModel> models = new ArrayList<BDModel>();

        for (BDModel allModel: allModels) {
            models.add(new BDModel (allModel.mid,allModel.title1, allModel.day1, allModel.month1, allModel.year1, allModel.pol1,
                    allModel.title2, allModel.day2, allModel.month2, allModel.year2, allModel.pol2));
        }
        return models;
    }

    /**
     * Scans the table in order and returns the stored object itself, not a copy. If several rows
     * share a mid, the first one listed wins, and the method returns null when none matches.
     */
    public BDModel getMain(int mid) {

        List<BDModel> allModels = BDModel.listAll(BDModel.class);

        for (BDModel allModel: allModels) {
            if(allModel.mid==mid){
                return allModel;
            }
        }
        return null;
    }
}
