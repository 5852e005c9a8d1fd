/*
 * Robolectric checks of the people list that MainListActivity keeps. They cover adding through
 * butStart and through the empty hint, editing, deleting, filling the two pick slots, and the
 * form's checks and corrections. Each step goes through the Ui helpers, which press the dialog
 * buttons and idle the looper. The checks then read the stored Model rows, the latest toast or the
 * laid-out RecyclerView.
 */
package com.jalvadex.compatibility;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    private final MainListActivity activity = Robolectric.setupActivity(MainListActivity.class);

    @Test
    public void addSavesPaddedPersonAndListsNewestFirst() {
        // Day 7 and month 3 are typed without leading zeros. The row below shows them padded, as
        // "07 Март 1990", so the form pads single digits before saving.
        Ui.add(activity, "Анна", "7", "3", "1990", R.id.radioBtn0);
        assertEquals("Запись добавлена", ShadowToast.getTextOfLatestToast());
        Ui.add(activity, "Борис", "15", "07", "1985", R.id.radioBtn1);

        // Ui.list lays the RecyclerView out at 1080 by 1920, so getChildAt returns bound rows
        // rather than null.
        RecyclerView list = Ui.list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the person added last, so the list runs newest first.
        assertEquals("Борис", Ui.text(list.getChildAt(0), R.id.title));
        assertEquals("07 Март 1990", Ui.text(list.getChildAt(1), R.id.date));
        // lnnetsap, the empty-list hint, hides once a row exists.
        assertEquals(View.GONE, activity.findViewById(R.id.lnnetsap).getVisibility());
    }

    @Test
    public void editSavesTheChangedPerson() {
        Ui.add(activity, "Анна", "07", "03", "1990", R.id.radioBtn0);
        Ui.list(activity).getChildAt(0).performClick();
        AlertDialog dialog = Ui.dialog();
        // The same dialog serves for editing. Its title changes to "Изменить" and its fields come
        // prefilled from the row.
        assertEquals("Изменить", Ui.text(dialog.getWindow().getDecorView(), R.id.tv));
        assertEquals("1990", Ui.text(dialog.getWindow().getDecorView(), R.id.input_g));
        Ui.fill(dialog, "Алла", "8", "4", "1991", R.id.radioBtn1);
        Ui.press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Изменения сохранены", ShadowToast.getTextOfLatestToast());
        Model saved = Model.listAll(Model.class).get(0);
        // "8" and "4" are stored as "08" and "04", and radioBtn1 is stored as pol "1".
        assertEquals("Алла 08 04 1991 1", saved.title + " " + saved.day + " " + saved.month + " " + saved.year + " " + saved.pol);
        // Month 04 is shown by name, which proves the list rebinds after the edit.
        assertEquals("08 Апрель 1991", Ui.text(Ui.list(activity).getChildAt(0), R.id.date));
    }

    @Test
    public void deleteRemovesOnlyThatPerson() {
        Ui.add(activity, "Анна", "07", "03", "1990", R.id.radioBtn0);
        Ui.add(activity, "Борис", "15", "07", "1985", R.id.radioBtn1);
        // Row 0 is Борис, the newest, so the neutral button deletes him and leaves Анна as the
        // only Model.
        Ui.list(activity).getChildAt(0).performClick();
        Ui.press(Ui.dialog(), DialogInterface.BUTTON_NEUTRAL);

        assertEquals("Запись удалена", ShadowToast.getTextOfLatestToast());
        List<Model> left = Model.listAll(Model.class);
        assertEquals(1, left.size());
        assertEquals("Анна", left.get(0).title);
        assertEquals(1, Ui.list(activity).getAdapter().getItemCount());

        // Deleting the last row brings the empty hint back.
        Ui.list(activity).getChildAt(0).performClick();
        Ui.press(Ui.dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnnetsap).getVisibility());
    }

    @Test
    public void pickingFillsTheSlotsAndShowsButtonResOnlyForTwo() {
        Ui.add(activity, "Анна", "07", "03", "1990", R.id.radioBtn0);
        Ui.add(activity, "Борис", "15", "07", "1985", R.id.radioBtn1);
        View buttonRes = activity.findViewById(R.id.buttonRes);

        // The picker lists newest first too, so position 1 is Анна.
        Ui.pick(activity, R.id.fk1, 1);
        TextView t1 = activity.findViewById(R.id.t1);
        assertEquals("Анна", t1.getText().toString());
        // pol "0" colours the slot name with colorPrimaryDark2, while pol "1" uses colorH below. A
        // filled slot hides photo1, and the picker dialog closes.
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark2), t1.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.photo1).getVisibility());
        assertFalse(Ui.dialog().isShowing());
        // buttonRes stays hidden while only one slot is filled, and shows once both are.
        assertEquals(View.GONE, buttonRes.getVisibility());

        Ui.pick(activity, R.id.fk2, 0);
        TextView t2 = activity.findViewById(R.id.t2);
        assertEquals("Борис", t2.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorH), t2.getCurrentTextColor());
        assertEquals(View.VISIBLE, buttonRes.getVisibility());
    }

    @Test
    public void addFromTheEmptyHintAndEveryMidIsItsRowId() {
        // relfoto, inside the empty hint, opens the same add form as butStart.
        activity.findViewById(R.id.relfoto).performClick();
        AlertDialog dialog = Ui.dialog();
        Ui.fill(dialog, "Вера", "1", "1", "2000", R.id.radioBtn0);
        Ui.press(dialog, DialogInterface.BUTTON_POSITIVE);
        Ui.add(activity, "Глеб", "02", "02", "2001", R.id.radioBtn1);

        List<Model> saved = Model.listAll(Model.class);
        assertEquals(2, saved.size());
        // The first saved row, Вера, also has its single-digit day and month padded.
        assertEquals("01 01 2000", saved.get(0).day + " " + saved.get(0).month + " " + saved.get(0).year);
        for (Model m : saved) {
            // Every row's mid must equal the id the database gave it, whichever button added it.
            assertEquals((long) m.getId(), m.mid);
        }
    }

    @Test
    public void incompleteEntriesAreRejected() {
        // The cases are an empty name, an empty day and a three-digit year. Each one is refused
        // with the same toast and saves nothing.
        String[][] wrong = {{"", "07", "03", "1990"}, {"Анна", "", "03", "1990"}, {"Анна", "07", "03", "199"}};
        for (String[] entry : wrong) {
            Ui.add(activity, entry[0], entry[1], entry[2], entry[3], R.id.radioBtn0);
            assertEquals("Заполнены не все поля", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(Model.listAll(Model.class).isEmpty());
    }

    @Test
    public void leavingAFieldCorrectsItsValue() {
        activity.findViewById(R.id.butStart).performClick();
        AlertDialog dialog = Ui.dialog();
        TextView day = dialog.findViewById(R.id.input_d);
        TextView month = dialog.findViewById(R.id.input_m);
        TextView year = dialog.findViewById(R.id.input_g);
        ((TextView) dialog.findViewById(R.id.input_text)).setText("Анна");
        // In these steps "45" in the day reads back as "1", "13" in the month as "1", and "1800"
        // in the year as "1990", each at once.
        day.requestFocus();
        day.setText("45");
        assertEquals("1", day.getText().toString());
        month.setText("13");
        assertEquals("1", month.getText().toString());
        year.setText("1800");
        assertEquals("1990", year.getText().toString());

        day.requestFocus();
        // An emptied day becomes "1" only when focus moves to the month.
        day.setText("");
        month.requestFocus();
        assertEquals("1", day.getText().toString());

        Ui.press(dialog, DialogInterface.BUTTON_POSITIVE);
        Model saved = Model.listAll(Model.class).get(0);
        // The corrected values are saved padded, giving "01 01 1990".
        assertEquals("01 01 1990", saved.day + " " + saved.month + " " + saved.year);
    }
}
