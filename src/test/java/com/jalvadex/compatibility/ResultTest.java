/*
 * Robolectric checks of the result screen that buttonRes opens for a fixed pair, Анна and Борис.
 * They cover its values, its show and hide buttons, and the toolbar's back arrow to the list.
 * pickAnnaAndBoris saves and picks both people, taps buttonRes, then lets the donut animations
 * finish, so the progress values read are their final ones.
 */
package com.jalvadex.compatibility;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private final MainListActivity activity = Robolectric.setupActivity(MainListActivity.class);

    private void pickAnnaAndBoris() {
        Ui.result(activity, new String[]{"Анна", "7", "3", "1990", "0"}, new String[]{"Борис", "15", "07", "1985", "1"});
        // Without this wait the donuts would still be part way through their animation when read.
        Ui.animate();
    }

    @Test
    public void buttonResShowsThePairsCompatibility() {
        pickAnnaAndBoris();
        View root = activity.findViewById(R.id.fragmentContainer);
        // The toolbar title joins the two names with " - ".
        assertEquals("Анна - Борис", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Рыбы Рак", Ui.text(root, R.id.t1) + " " + Ui.text(root, R.id.t2));
        assertEquals("Вода Вода", Ui.text(root, R.id.ts1) + " " + Ui.text(root, R.id.ts2));
        // The animals follow the birth years: 1990 is Лошадь and 1985 is Бык.
        assertEquals("Лошадь Бык", Ui.text(root, R.id.tk1) + " " + Ui.text(root, R.id.tk2));
        for (int id : new int[]{R.id.g1, R.id.g2, R.id.gs1, R.id.gs2, R.id.gk1, R.id.gk2}) {
            assertNotNull(((ImageView) root.findViewById(id)).getDrawable());
        }
        assertEquals("Она — Рыбы, он — Рак: одна стихия даёт им лёгкое взаимопонимание.", Ui.text(root, R.id.opisan));
        assertEquals(90, Ui.progress(root, R.id.donut_progressZa));
        assertEquals(90, Ui.progress(root, R.id.donut_progressZaS));
        assertEquals("60 50 60 70", Ui.progress(root, R.id.donut_progressK1) + " " + Ui.progress(root, R.id.donut_progressK2)
                + " " + Ui.progress(root, R.id.donut_progressK3) + " " + Ui.progress(root, R.id.donut_progressK4));
        // 7 + 3 + 1990 = 2000 reduces to 2, and 15 + 7 + 1985 = 2007 reduces to 9. This pair gives
        // 75 and a text that starts with "Двойка".
        assertEquals(75, Ui.progress(root, R.id.donut_progressZaD));
        assertTrue(Ui.text(root, R.id.opisan4).startsWith("Двойка"));
        assertEquals(5, ((ProgressBar) root.findViewById(R.id.prog1)).getProgress());
        assertEquals(View.VISIBLE, root.findViewById(R.id.prog9t).getVisibility());
    }

    @Test
    public void buttonsShowAndHideTheTexts() {
        pickAnnaAndBoris();
        // Each button pairs with the text it toggles. Every text starts hidden, and the button's
        // label switches between "Свернуть" and "Подробнее".
        int[][] pairs = {{R.id.button, R.id.opisan}, {R.id.button2, R.id.opisan2},
                {R.id.button3, R.id.opisan3}, {R.id.button4, R.id.opisan4}};
        for (int[] pair : pairs) {
            Button button = activity.findViewById(pair[0]);
            View text = activity.findViewById(pair[1]);
            assertEquals(View.GONE, text.getVisibility());
            button.performClick();
            assertEquals(View.VISIBLE, text.getVisibility());
            assertEquals("Свернуть", button.getText().toString());
            button.performClick();
            assertEquals(View.GONE, text.getVisibility());
            assertEquals("Подробнее", button.getText().toString());
        }
    }

    @Test
    public void backArrowReturnsToTheList() {
        pickAnnaAndBoris();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // butStart hides while the result is shown and reappears back on the list.
        assertEquals(View.GONE, activity.findViewById(R.id.butStart).getVisibility());
        // The navigation button has no id, so it is found as the ImageButton whose drawable is the
        // toolbar's navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        Ui.idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof MainListFragment);
        // Going back rebuilds the list with both people still in it.
        assertEquals(2, Ui.list(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butStart).getVisibility());
    }
}
