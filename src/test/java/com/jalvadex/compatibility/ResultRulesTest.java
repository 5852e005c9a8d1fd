/*
 * Robolectric checks of the compatibility rules shown on the result screen. They cover sign
 * boundaries, the year-animal cycle, the element and animal pairs looked up in either order, the
 * reduced date numbers, the digit bars, the texts chosen by sex, and the completeness of the
 * string-array tables. Each case saves one BDModel pair through Ui.show, hands it to the activity,
 * waits for the donut animations, and reads the texts and progress values from the container.
 */
package com.jalvadex.compatibility;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

    /**
     * Starts at Овен, so a sign at index i has the element ELEMENTS[i % 4]: Овен Огонь, Телец
     * Земля, Близнецы Воздух, Рак Вода, then Лев Огонь again.
     */
    private static final String[] SIGNS = {"Овен", "Телец", "Близнецы", "Рак", "Лев", "Дева", "Весы",
            "Скорпион", "Стрелец", "Козерог", "Водолей", "Рыбы"};
    private static final String[] ELEMENTS = {"Огонь", "Земля", "Воздух", "Вода"};
    /**
     * Starts at Крыса for 1900, so a year's animal is ANIMALS[(year - 1900) % 12] by calendar year
     * alone: 1904 gives index 4, Дракон, and 2099 gives 199 % 12 = 7, Коза.
     */
    private static final String[] ANIMALS = {"Крыса", "Бык", "Тигр", "Кролик", "Дракон", "Змея", "Лошадь",
            "Коза", "Обезьяна", "Петух", "Собака", "Кабан"};

    private final MainListActivity activity = Robolectric.setupActivity(MainListActivity.class);

    /**
     * Both people get fixed names, because these checks concern only dates and sexes.
     */
    private View show(String date1, String pol1, String date2, String pol2) {
        return Ui.show(activity, "А", date1, pol1, "Б", date2, pol2);
    }

    @Test
    public void signsChangeOnTheirBoundaryDays() {
        // Each pair is the last day of SIGNS[i] and the first day of the next sign. For example, i
        // = 9 gives 20.01 as Козерог and 21.01 as Водолей.
        String[][] days = {{"20.04", "21.04"}, {"20.05", "21.05"}, {"21.06", "22.06"}, {"22.07", "23.07"},
                {"23.08", "24.08"}, {"23.09", "24.09"}, {"23.10", "24.10"}, {"22.11", "23.11"},
                {"21.12", "22.12"}, {"20.01", "21.01"}, {"18.02", "19.02"}, {"20.03", "21.03"}};
        for (int i = 0; i < 12; i++) {
            View root = show(days[i][0] + ".1990", "0", days[i][1] + ".1990", "1");
            // The first date serves as the failure message, so a broken boundary names its day.
            assertEquals(days[i][0], SIGNS[i] + " " + SIGNS[(i + 1) % 12], Ui.text(root, R.id.t1) + " " + Ui.text(root, R.id.t2));
            assertEquals(ELEMENTS[i % 4] + " " + ELEMENTS[(i + 1) % 4], Ui.text(root, R.id.ts1) + " " + Ui.text(root, R.id.ts2));
            assertNotNull(((ImageView) root.findViewById(R.id.g1)).getDrawable());
            assertNotNull(((ImageView) root.findViewById(R.id.gs2)).getDrawable());
        }
    }

    @Test
    public void yearCycleAndElementPairsAreFoundInEitherOrder() {
        View root = show("01.01.1900", "0", "01.01.2099", "1");
        assertEquals("Крыса Коза", Ui.text(root, R.id.tk1) + " " + Ui.text(root, R.id.tk2));
        assertNotNull(((ImageView) root.findViewById(R.id.gk2)).getDrawable());

        // The older year comes second here. Both descriptions are still found, as "Крыса и Дракон"
        // and "Огонь и вода", so each lookup tries both orders of the pair.
        root = show("01.07.1904", "0", "01.04.1900", "1");
        assertEquals("Дракон Крыса", Ui.text(root, R.id.tk1) + " " + Ui.text(root, R.id.tk2));
        assertEquals("90 80 90 100", Ui.progress(root, R.id.donut_progressK1) + " " + Ui.progress(root, R.id.donut_progressK2)
                + " " + Ui.progress(root, R.id.donut_progressK3) + " " + Ui.progress(root, R.id.donut_progressK4));
        assertEquals("Вода Огонь", Ui.text(root, R.id.ts1) + " " + Ui.text(root, R.id.ts2));
        assertEquals(30, Ui.progress(root, R.id.donut_progressZaS));
        assertTrue(Ui.text(root, R.id.opisan3).startsWith("Огонь и вода"));
        assertTrue(Ui.text(root, R.id.opisan2).startsWith("Крыса и Дракон"));

        root = show("01.01.1911", "0", "01.01.1995", "1");
        // 1911 and 1995 both give index 11, Кабан, and the same-animal pair scores 70 on K1.
        assertEquals("Кабан Кабан", Ui.text(root, R.id.tk1) + " " + Ui.text(root, R.id.tk2));
        assertEquals(70, Ui.progress(root, R.id.donut_progressK1));
    }

    @Test
    public void dateNumbersAreReducedAndLookedUpInTheTable() {
        // day + month + year, digits summed (twice at most), then the pair's percentage and text.
        String[][] cases = {
                {"01.01.2004", "01.01.1998", "25", "Единица"},   // 2006 -> 8, 2000 -> 2
                {"01.01.1999", "01.01.1999", "100", "Шестёрка"}, // 2001 -> 3, 3
                {"01.01.2000", "01.01.2001", "25", "Девятка"},   // 2002 -> 4, 2003 -> 5
                {"01.01.1985", "01.01.1998", "75", "Девятка"},   // 1987 -> 25 -> 7, 2000 -> 2
        };
        for (String[] c : cases) {
            View root = show(c[0], "0", c[1], "1");
            // The expected percentage is kept as a string in the case table and parsed only for
            // the comparison.
            assertEquals(c[0], Integer.parseInt(c[2]), Ui.progress(root, R.id.donut_progressZaD));
            assertTrue(c[0], Ui.text(root, R.id.opisan4).startsWith(c[3]));
        }
    }

    @Test
    public void digitBarsCountEachDigitOfTheDateAndItsSums() {
        View root = show("15.07.1990", "0", "01.01.2000", "1");
        int[] first = {R.id.prog1, R.id.prog2, R.id.prog3, R.id.prog4, R.id.prog5, R.id.prog6, R.id.prog7, R.id.prog8, R.id.prog9};
        int[] second = {R.id.prog1t, R.id.prog2t, R.id.prog3t, R.id.prog4t, R.id.prog5t, R.id.prog6t, R.id.prog7t, R.id.prog8t, R.id.prog9t};
        // Bar i counts the digit i + 1, so zeros, which have no bar, are never counted.
        int[] counts1 = new int[9], counts2 = new int[9];
        for (int i = 0; i < 9; i++) {
            counts1[i] = ((ProgressBar) root.findViewById(first[i])).getProgress();
            counts2[i] = ((ProgressBar) root.findViewById(second[i])).getProgress();
        }
        // 15071990 + 32 + 5 + 30 + 3, and 01012000 + 4 + 4 + 4 + 4.
        assertArrayEquals(new int[]{2, 1, 3, 0, 2, 0, 1, 0, 2}, counts1);
        assertArrayEquals(new int[]{2, 1, 0, 4, 0, 0, 0, 0, 0}, counts2);
    }

    @Test
    public void theSexesChooseTheZodiacText() {
        // When both people share a sex the zodiac text has no Она/он form and the percentage donut
        // is hidden. The order of the two signs in the text follows the sex, Рыбы first for "0"
        // and Рак first for "1".
        View root = show("07.03.1990", "0", "15.07.1985", "0");
        assertEquals("Рыбы и Рак: друзья с полуслова понимают друг друга.", Ui.text(root, R.id.opisan));
        assertEquals(View.GONE, root.findViewById(R.id.donut_progressZa).getVisibility());

        root = show("07.03.1990", "1", "15.07.1985", "1");
        assertEquals("Рак и Рыбы: друзья с полуслова понимают друг друга.", Ui.text(root, R.id.opisan));
        assertEquals(View.GONE, root.findViewById(R.id.donut_progressZa).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.colorH), ((TextView) root.findViewById(R.id.tp1)).getCurrentTextColor());

        // With a woman and a man the row is chosen by her sign and his: she is Рак from 15.07, he
        // is Овен from 15.04. Only then is the donut shown, here at 30.
        root = show("15.04.1990", "1", "15.07.1985", "0");
        assertEquals("Она — Рак, он — Овен: их стихии спорят, союз требует много терпения.", Ui.text(root, R.id.opisan));
        assertEquals(View.VISIBLE, root.findViewById(R.id.donut_progressZa).getVisibility());
        assertEquals(30, Ui.progress(root, R.id.donut_progressZa));
    }

    @Test
    public void everyPairOfValidDatesFindsItsRows() {
        Resources res = activity.getResources();
        List<String> fem = Arrays.asList(res.getStringArray(R.array.HFem));
        List<String> mal = Arrays.asList(res.getStringArray(R.array.HMal));
        for (String[] parallel : new String[][]{res.getStringArray(R.array.HDes), res.getStringArray(R.array.HFrand), res.getStringArray(R.array.HProc)}) {
            // HDes, HFrand and HProc run parallel to HFem and HMal, one row per woman-man sign
            // pair: 12 × 12 = 144.
            assertEquals(144, parallel.length);
        }
        for (String woman : SIGNS) {
            for (String man : SIGNS) {
                boolean found = false;
                for (int i = 0; i < fem.size(); i++) {
                    // The |= keeps found true once any row matches.
                    found |= fem.get(i).equals(woman) && mal.get(i).equals(man);
                }
                assertTrue(woman + " " + man, found);
            }
        }
        List<String> elements = Arrays.asList(res.getStringArray(R.array.HS1));
        for (String a : ELEMENTS) {
            for (String b : ELEMENTS) {
                // Element pairs are joined by "-" and may be stored in either order.
                assertTrue(elements.contains(a + "-" + b) || elements.contains(b + "-" + a));
            }
        }
        List<String> animals = Arrays.asList(res.getStringArray(R.array.HF1));
        for (String a : ANIMALS) {
            for (String b : ANIMALS) {
                assertTrue(animals.contains(a + " и " + b) || animals.contains(b + " и " + a));
            }
        }
        for (int id : new int[]{R.array.HF2, R.array.HFLove, R.array.HFMar, R.array.HFBad, R.array.HFFr}) {
            // 78 = 12 × 13 / 2, the unordered animal pairs, including an animal with itself.
            assertEquals(78, res.getStringArray(id).length);
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), Arrays.asList(res.getStringArray(R.array.d1)));
        assertEquals(9, res.getStringArray(R.array.d2).length);
    }
}
