/*
 * Base activity that builds the shared shell: toolbar, navigation drawer, a fragment supplied by
 * the subclass and an optional ad banner. Subclasses implement createFragment and may swap the
 * layout, which must keep the toolbar, fragmentContainer, drawer_layout and nav_view ids. Drawer
 * item taps go to the subclass's listener.
 */
package com.jalvadex.compatibility;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

public abstract class SingleFragmentActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

        static {
            // всегда включаем ночную тему
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.ic_launcher);

        // Большие экраны — альбомная ориентация, остальные — портретная
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_LARGE || size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is added only when the container is empty; adding one anyway would stack
        // duplicates.
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
               this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar's drawer indicator match the drawer's current open or closed state.
        toggle.syncState();

               NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
               navigationView.setNavigationItemSelectedListener(this);

        String adid = getResources().getString(R.string.banner_ad_unit_id);
         // The banner and the all2 purchase item appear only when an ad unit id is configured and
         // no purchase is stored; otherwise the item stays hidden.
         if (!adid.equals("") && !MainListActivity.getIsPurchased(this)) {
             Ads.showBanner(this);
             navigationView.getMenu().findItem(R.id.all2).setVisible(true);
         } else {
             navigationView.getMenu().findItem(R.id.all2).setVisible(false);
         }
    }

    /**
     * Called only when fragmentContainer is empty, so it decides which screen appears first.
     */
    protected abstract Fragment createFragment();


    @LayoutRes
    protected int getLayoutResId() {
        // Default single-pane layout; a subclass layout has to provide the same view ids.
        return R.layout.activity_fragment;
    }
}
