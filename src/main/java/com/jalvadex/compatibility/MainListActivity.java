/*
 * Hosts the main list in the drawer shell that SingleFragmentActivity builds, and runs the
 * one-time purchase that turns ads off through the anjlab BillingProcessor. onCreate reads the
 * stored purchase flag and starts billing, and onBillingInitialized then sets the gate that the
 * all2 drawer item checks before it launches the purchase. A completed or restored purchase writes
 * the flag to default SharedPreferences, which SingleFragmentActivity reads at startup, and then
 * offers to relaunch the app. Choosing an item in the list shows a MainFragment in whichever
 * container the layout provides.
 */
package com.jalvadex.compatibility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MainListActivity extends SingleFragmentActivity implements MainListFragment.Callbacks, BillingProcessor.IBillingHandler {

    /**
     * Preference key for the purchase flag, which getIsPurchased also reads for
     * SingleFragmentActivity; renaming it hides any flag already stored under the old key.
     */
    private static String
            PRODUCT_ID_BOUGHT = "item_1_bought";
    /**
     * adsStatus holds the flag as read in onCreate and is not updated by setIsPurchased;
     * initialize becomes true once billing reports that it is ready.
     */
    private boolean
            adsStatus,
            initialize;
    private BillingProcessor bp;
    private Resources resources;
    Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adsStatus = prefs.getBoolean(PRODUCT_ID_BOUGHT,false);
        resources = getResources();

        String base64EncodedPublicKey = getResources().getString(R.string.google_play_license);

        // Billing starts only when a license key is configured. With an empty key bp stays null
        // and initialize stays false, so the purchase branch in the drawer never runs.
        if (base64EncodedPublicKey == null || base64EncodedPublicKey.equals("")) {
        }else{
            bp = new BillingProcessor(this, base64EncodedPublicKey, this);
            bp.loadOwnedPurchasesFromGoogle();
        }
    }

    @Override
    protected Fragment createFragment(){

        return new MainListFragment();
    }

    @Override
    public void onMainSelected(BDModel model) {

        // The layout counts as two-pane when it contains detail_fragment_container. Single-pane
        // layouts replace the list in fragmentContainer, while two-pane layouts fill the side pane
        // and leave the list visible. The fragment receives only the mid key.
        if (findViewById(R.id.detail_fragment_container) == null) {
            MainFragment fragment = MainFragment.newInstance(model.mid);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        } else {
            MainFragment fragment = MainFragment.newInstance(model.mid);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Shows prompt_help in a dialog that the back key cannot close; the OK button
            // dismisses it by default, so its listener is empty.
            case R.id.action_help:

                View promptView = LayoutInflater.from(this).inflate(R.layout.prompt_help, null);
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setView(promptView);
                alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        final int id = item.getItemId();

        // This check is a separate if, so every branch ends at the drawer close below.
        if (id == R.id.all) {

            MainListFragment fragment = MainListFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }

        if (id == R.id.all2) {

            // The purchase flow opens only if the flag was false at startup and billing is ready;
            // if billing is not ready yet, the tap just closes the drawer.
            if (!adsStatus &&  initialize) {
                bp.purchase(this, PRODUCT_ID());
            }

            if (adsStatus) {
                Toast.makeText(this, getResources().getString(R.string.txt_ads_is_already_disabled), Toast.LENGTH_LONG).show();
            }

            getIsPurchased(this);

        } else if (id == R.id.ocen) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlocen)));
            startActivity(in);

        } else if (id == R.id.drugpril) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urldrugpril)));
            startActivity(in);

        } else if (id == R.id.vkgroop) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlvk)));
            startActivity(in);

        } else if (id == R.id.exit) {
            finish();
        }

        // Every item closes the drawer, and returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
      
    }

    /**
     * Shows a notice that cannot be dismissed with the back key. Its only button calls restartApp,
     * so the startup check in SingleFragmentActivity reads the new flag again and leaves the
     * banner out.
     */
    private void restartDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(resources.getString(R.string.msg_notification_Title));
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        restartApp();
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    private void restartApp() {

        // Uses the app's own launch intent; FLAG_ACTIVITY_CLEAR_TOP removes activities stacked
        // above an existing launch activity. If the package has no launch intent, nothing happens.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent != null){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // Only the configured product counts. The flag is written before the restart dialog so
        // that the relaunched app already sees it.
        if (productId.equals(PRODUCT_ID())) {

            setIsPurchased(true,this);
            restartDialog();
            Toast.makeText(this, getResources().getString(R.string.settings_purchase_success), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

        // Grants the flag when the store reports that the product is already owned, then takes the
        // same restart path as a new purchase.
        if (bp.isPurchased(PRODUCT_ID())) {
            setIsPurchased(true,this);
            restartDialog();
            Toast.makeText(this, getResources().getString(R.string.settings_purchase_success), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        initialize=true;
    }

    /**
     * apply writes to disk in the background, but reads in the same process see the new value at
     * once.
     */
    public void setIsPurchased(boolean b, Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(PRODUCT_ID_BOUGHT, b);
        edit.apply();
    }

    /**
     * Static so that SingleFragmentActivity can check the flag before any billing setup; it
     * returns false when the key was never written.
     */
    public static boolean getIsPurchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PRODUCT_ID_BOUGHT, false);
    }

    /**
     * Read from resources on every call; the purchase launch and both purchase checks compare
     * against this value.
     */
    private String PRODUCT_ID() {
        return getResources().getString(R.string.product_id);
    }

    @Override
    protected int getLayoutResId() {
        // onMainSelected decides between one and two panes by whether this layout contains
        // detail_fragment_container.
        return R.layout.activity_masterdetail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes purchase-flow results to the billing processor, which reports a completed
        // purchase through onProductPurchased.
        bp.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // bp stays null when no license key was set; release unbinds the billing service.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }
}
