/*
 * Robolectric check that a first launch shows the app's toolbar title, the add button and the
 * empty-list hint.
 */
package com.jalvadex.compatibility;

import static org.junit.Assert.*;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheEmptyList() {
        MainListActivity activity = Robolectric.setupActivity(MainListActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Совместимость", toolbar.getTitle().toString());
        FloatingActionButton fab = activity.findViewById(R.id.butStart);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The database starts empty, so lnnetsap is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnnetsap).getVisibility());
    }
}
