/*
 * Singleton over the stored Model table. getModels returns copies of every row, while getMain
 * returns the stored row itself for a matching mid. Each call reloads the whole table.
 */
package com.jalvadex.compatibility;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ModelLab {
    private static ModelLab sModelLab;

    private Context mContext;

    List<Model> mModels;

    private ModelLab(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ModelLab get(Context context) {
        if (sModelLab == null) {
            sModelLab = new ModelLab(context);
        }
        return sModelLab;
    }

    public List<Model> getModels() {

        List<Model> allModels = Model.listAll(Model.class);
        List<Model> models = new ArrayList<Model>();

        for (Model allModel: allModels) {
            models.add(new Model (allModel.mid, allModel.title, allModel.day, allModel.month, allModel.year, allModel.pol));
        }
        return models;
    }

    public Model getMain(int mid) {

        List<Model> allModels = Model.listAll(Model.class);

        for (Model allModel: allModels) {
            // Linear scan in which the first row with a duplicate mid wins. The method returns
            // null when nothing matches, so callers must check the result.
            if(allModel.mid==mid){
            return allModel;
        }
        }
        return null;
    }
}
