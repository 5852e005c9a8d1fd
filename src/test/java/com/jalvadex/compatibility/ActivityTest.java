/*
 * Robolectric checks of the activity-level behaviour: the two-pane layout on large screens, the
 * toolbar help menu, the navigation drawer's list, link and exit items, and the ad and purchase
 * flow. Each test gets a freshly set up MainListActivity. The steps go through the Ui helpers,
 * which press views and dialogs and then run the main looper, so fragment transactions and started
 * intents can be read straight after a step. in() names whatever fragment a container holds at
 * that moment.
 */
package com.jalvadex.compatibility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * Ads.bannersShown is static and grows across tests, so the count is taken as a baseline
     * first. Field initializers run in order, so this read comes before setupActivity below can
     * show this activity's own banner.
     */
    private final int bannersBefore = Ads.bannersShown;
    /**
     * JUnit builds a new instance for every test method, so each test starts with its own created,
     * started and resumed activity.
     */
    private final MainListActivity activity = Robolectric.setupActivity(MainListActivity.class);

    /**
     * Returns the fragment now held by the container id, or null when it holds none.
     */
    private Fragment in(int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Fires the drawer item's action as a tap would, without opening the drawer. The looper is
     * then idled so the fragment swaps, intents and finish() that the action posts have taken
     * effect before the caller asserts.
     */
    private void drawer(int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        Ui.idle();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string.
     * It returns true at the first match, and false for a leaf that is not a matching TextView.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreensShowTheResultBesideTheListAndResetItAfterChanges() {
        // With the large qualifier the result goes to detail_fragment_container, while the list
        // stays in fragmentContainer and butStart stays visible.
        Ui.result(activity, new String[]{"Анна", "07", "03", "1990", "0"}, new String[]{"Борис", "15", "07", "1985", "1"});
        assertTrue(in(R.id.detail_fragment_container) instanceof MainFragment);
        assertTrue(in(R.id.fragmentContainer) instanceof MainListFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.butStart).getVisibility());

        Ui.add(activity, "Вера", "01", "01", "2000", R.id.radioBtn0);
        // Adding a person swaps the result in the detail pane for the empty pane.
        assertTrue(in(R.id.detail_fragment_container) instanceof MainFragmentPustoy);

        Ui.result(activity, new String[]{"Глеб", "02", "02", "2001", "1"}, new String[]{"Дина", "03", "03", "2002", "0"});
        assertTrue(in(R.id.detail_fragment_container) instanceof MainFragment);
        // Tapping row 0 opens the edit dialog for the newest person, Дина. Pressing OK saves the
        // edit, which also resets the detail pane.
        Ui.list(activity).getChildAt(0).performClick();
        Ui.press(Ui.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(in(R.id.detail_fragment_container) instanceof MainFragmentPustoy);
    }

    @Test
    public void helpOpensFromTheToolbarMenu() {
        shadowOf(activity).clickMenuItem(R.id.action_help);
        AlertDialog dialog = Ui.dialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.help_text)));
    }

    @Test
    public void drawerOpensTheListTheLinksAndExits() {
        Ui.result(activity, new String[]{"Анна", "07", "03", "1990", "0"}, new String[]{"Борис", "15", "07", "1985", "1"});
        // On a normal screen the result replaces the list in the same container, so the drawer's
        // all item is the way back to the list.
        assertTrue(in(R.id.fragmentContainer) instanceof MainFragment);
        drawer(R.id.all);
        assertTrue(in(R.id.fragmentContainer) instanceof MainListFragment);

        // Each row pairs a drawer item with the string resource holding the address its VIEW
        // intent must carry.
        int[][] links = {{R.id.ocen, R.string.urlocen}, {R.id.drugpril, R.string.urldrugpril}, {R.id.vkgroop, R.string.urlvk}};
        for (int[] link : links) {
            drawer(link[0]);
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the intent its own item started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(activity.getString(link[1])), started.getData());
        }
        drawer(R.id.exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidShowsAdsAndOnlyABoughtStateRemovesThem() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // An unpaid start shows exactly one banner and keeps the all2 item in the drawer.
        assertEquals(bannersBefore + 1, Ads.bannersShown);
        assertTrue(nav.getMenu().findItem(R.id.all2).isVisible());

        // The real billing library finds no store here: nothing is bought or restored.
        drawer(R.id.all2);
        // The billing callbacks are called directly. Neither a restore nor a purchase under
        // another product id marks the app as bought, and neither starts an activity.
        activity.onPurchaseHistoryRestored();
        activity.onProductPurchased("another_item", null);
        assertFalse(MainListActivity.getIsPurchased(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the id in R.string.product_id counts. It sets the bought state, shows the toast and
        // opens a dialog offering a restart.
        activity.onProductPurchased(activity.getString(R.string.product_id), null);
        assertTrue(MainListActivity.getIsPurchased(activity));
        assertEquals("Реклама отключена", ShadowToast.getTextOfLatestToast());
        AlertDialog restart = Ui.dialog();
        assertTrue(shows(restart.getWindow().getDecorView(), activity.getString(R.string.msg_notification_Title)));
        Ui.press(restart, DialogInterface.BUTTON_POSITIVE);
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), relaunch.getComponent().getClassName());

        // The relaunch intent is built into a second activity. Because the bought state carries
        // over, that activity shows no banner, so the count stays at baseline plus one, and it
        // hides all2.
        MainListActivity restarted = Robolectric.buildActivity(MainListActivity.class, relaunch).setup().get();
        assertEquals(bannersBefore + 1, Ads.bannersShown);
        NavigationView restartedNav = restarted.findViewById(R.id.nav_view);
        assertFalse(restartedNav.getMenu().findItem(R.id.all2).isVisible());
    }
}
