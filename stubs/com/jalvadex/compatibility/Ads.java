/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and only counts the
 * banners that the app asked for, so that the app's own code runs as it would with ads.
 */
package com.jalvadex.compatibility;

import android.app.Activity;

public class Ads {

    static int bannersShown;

    public static void showBanner(Activity activity) {
        bannersShown++;
    }
}
