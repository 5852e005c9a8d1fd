/*
 * Holds no state and builds no view of its own, and newInstance hands it an empty argument bundle,
 * so placing it in a container only clears what was there.
 */
package com.jalvadex.compatibility;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The empty detail pane that large screens show in detail_fragment_container after an add or an
 * edit, until a pair is picked again.
 */
public class MainFragmentPustoy extends Fragment {

    public static MainFragmentPustoy newInstance() {
        Bundle args = new Bundle();
        MainFragmentPustoy fragment = new MainFragmentPustoy();
        fragment.setArguments(args);
        return fragment;
    }
}
