/*
 * Helpers shared by the Robolectric tests, driving MainListActivity through its views and dialogs.
 * Each step that can post work, such as press, pick and result, idles the main looper before
 * returning, so callers can assert at once. Dialogs are always reached as the latest one shown.
 */
package com.jalvadex.compatibility;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the app's screens the way a user does. */
class Ui {

    static void idle() {
        // Runs every task already posted to the main looper, including fragment transactions,
        // dialog dismissals and starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // Takes the dialog shown most recently. Callers rely on the step just taken having opened
        // it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * sex is the id of the radio button to check, radioBtn0 or radioBtn1.
     */
    static void fill(AlertDialog dialog, String name, String day, String month, String year, int sex) {
        ((EditText) dialog.findViewById(R.id.input_text)).setText(name);
        ((EditText) dialog.findViewById(R.id.input_d)).setText(day);
        ((EditText) dialog.findViewById(R.id.input_m)).setText(month);
        ((EditText) dialog.findViewById(R.id.input_g)).setText(year);
        ((RadioButton) dialog.findViewById(sex)).setChecked(true);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets the save, toast, list refresh and fragment swaps run.
        idle();
    }

    /** butStart, the form filled in, OK. */
    static void add(MainListActivity activity, String name, String day, String month, String year, int sex) {
        activity.findViewById(R.id.butStart).performClick();
        AlertDialog dialog = dialog();
        fill(dialog, name, day, month, year, sex);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * A RecyclerView creates its rows only during layout, so this one is measured and laid out at
     * 1080 × 1920 before its children are read.
     */
    static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.main_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static RecyclerView list(MainListActivity activity) {
        return list(activity.findViewById(R.id.fragmentContainer));
    }

    /** fk1 or fk2, then the row at position in the picker. */
    static void pick(MainListActivity activity, int slot, int position) {
        activity.findViewById(slot).performClick();
        // The picker dialog's own list is found through its window's root view, reached from its
        // lnnetsap view, rather than through the activity.
        list(dialog().findViewById(R.id.lnnetsap).getRootView()).getChildAt(position).performClick();
        idle();
    }

    /** Two people saved, picked into the two slots, buttonRes tapped. */
    static void result(MainListActivity activity, String[] first, String[] second) {
        for (String[] p : new String[][]{first, second}) {
            // The fifth element chooses the sex: "0" checks radioBtn0, and anything else checks
            // radioBtn1.
            add(activity, p[0], p[1], p[2], p[3], p[4].equals("0") ? R.id.radioBtn0 : R.id.radioBtn1);
        }
        // Lists run newest first, so position 1 is the first person and goes to fk1, and position
        // 0, the second, goes to fk2.
        pick(activity, R.id.fk1, 1);
        pick(activity, R.id.fk2, 0);
        activity.findViewById(R.id.buttonRes).performClick();
        idle();
    }

    /** Lets the result screen's donut animations finish. */
    static void animate() {
        // Advances the looper clock by 1500 ms so the posted animation frames run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The result for a stored pair, handed to the activity as buttonRes hands it. */
    static View show(MainListActivity activity, String title1, String date1, String pol1,
                     String title2, String date2, String pol2) {
        // Clearing BDModel first leaves only this pair stored under id 1.
        BDModel.deleteAll(BDModel.class);
        // Dates come as dd.mm.yyyy. The dot is escaped because split takes a regex.
        String[] a = date1.split("\\."), b = date2.split("\\.");
        BDModel model = new BDModel(1, title1, a[0], a[1], a[2], pol1, title2, b[0], b[1], b[2], pol2);
        model.save();
        // The pair goes straight to onMainSelected, skipping the slots and buttonRes.
        activity.onMainSelected(model);
        idle();
        animate();
        return activity.findViewById(R.id.fragmentContainer);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int progress(View root, int id) {
        return ((DonutProgress) root.findViewById(id)).getProgress();
    }
}
