/*
 * Shows a compatibility screen for two people whose dates, "0"/"1" flags (pol1, pol2) and titles
 * come from one BDModel record, chosen by the id that newInstance stores in the arguments.
 * onCreateView parses both dates and maps each one to one of twelve date-range signs, one of four
 * element groups and one of twelve year-cycle animals. It loads a matching asset image for each
 * and colors the texts and bars by each person's flag. onResume then runs the show* methods, which
 * build row lists from string-array resources, find the row for the pair and animate donut
 * progress views to that row's percentage, while showDigitBars1 and showDigitBars2 fill two sets
 * of nine bars with digit counts. The derived fields (zod*, stih*, kitgor*, the parsed ints) are
 * written in onCreateView and read by the show* methods, so that method must run first. Four
 * buttons toggle the four description texts through onClick.
 */
package com.jalvadex.compatibility;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Registers itself as the click listener of the four expand/collapse buttons, so onClick tells
 * them apart only by view id.
 */
public class MainFragment extends Fragment   implements View.OnClickListener{
    /**
     * Key under which newInstance stores the record id; the id is stored as a Serializable Integer
     * and onCreate casts it back to Integer.
     */
    private static final String ARG_MAIN_ID = "main_id2";

    /**
     * Record for the pair, loaded once in onCreate; its day/month/year fields are strings, and
     * pol1/pol2 are compared with "0" and "1" throughout the class.
     */
    private BDModel mModel;
    /**
     * Expand/collapse buttons, one for each description text opisan..opisan4, wired to onClick in
     * onCreateView.
     */
    Button mButton;
    Button mButton2;
    Button mButton3;
    Button mButton4;
    /**
     * Made visible in onCreateView; no other shown code touches it.
     */
    LinearLayout content_last;
    /**
     * Toolbar, start button and search view belong to the host activity's layout, not to this
     * fragment's inflated view.
     */
    Toolbar toolbar;
    FloatingActionButton butStart;
    SearchView searchView;
    /**
     * First person's nine bars: bar n shows how often digit n appears in the string built by
     * showDigitBars1.
     */
    ProgressBar mProg1;
    ProgressBar mProg2;
    ProgressBar mProg3;
    ProgressBar mProg4;
    ProgressBar mProg5;
    ProgressBar mProg6;
    ProgressBar mProg7;
    ProgressBar mProg8;
    ProgressBar mProg9;
    /**
     * Second person's nine bars, filled the same way by showDigitBars2.
     */
    ProgressBar mProg1t;
    ProgressBar mProg2t;
    ProgressBar mProg3t;
    ProgressBar mProg4t;
    ProgressBar mProg5t;
    ProgressBar mProg6t;
    ProgressBar mProg7t;
    ProgressBar mProg8t;
    ProgressBar mProg9t;
    /**
     * Image views for sign (g), year animal (gk) and element (gs); suffix 1 is the first person
     * and 2 the second.
     */
    private ImageView g1;
    private ImageView g2;
    private ImageView gk1;
    private ImageView gk2;
    private ImageView gs1;
    private ImageView gs2;
    /**
     * Texts next to the images; tp1/tp2 show the two titles.
     */
    private TextView t1;
    private TextView t2;
    private TextView tk1;
    private TextView tk2;
    private TextView ts1;
    private TextView ts2;
    private TextView tp1;
    private TextView tp2;
    /**
     * Percentage donuts: Za for the sign pair, K1..K4 for the four year-cycle values, ZaS for
     * elements, ZaD for the number match.
     */
    private DonutProgress donutProgressZa;
    private DonutProgress donut_progressK1;
    private DonutProgress donut_progressK2;
    private DonutProgress donut_progressK3;
    private DonutProgress donut_progressK4;
    private DonutProgress donut_progressZaS;
    /**
     * Description texts, hidden until their button is tapped: opisan for signs, opisan2 for year
     * cycle, opisan3 for elements, opisan4 for numbers.
     */
    private TextView opisan;
    private TextView opisan2;
    private TextView opisan3;
    private TextView opisan4;
    private DonutProgress donut_progressZaD;
    /**
     * Parsed date parts, reset to 0 in onCreateView; a part that fails to parse stays 0, which
     * showNumberMatch then sums as 0.
     */
    int dayInt1, monthInt1, yearInt1, dayInt2, monthInt2,  yearInt2;
    /**
     * zod*, stih* and kitgor* hold the displayed names, which the show* methods also use as lookup
     * keys; the *kar fields hold the 1-based codes put into asset file names.
     */
    String zod1, zod2, stih1, stih2, kitgorkar1, kitgor1, kitgor2, kitgorkar2;
    String zodkar1, zodkar2, stihkar1,stihkar2;

    /**
     * Parallel arrays loaded in showZodiacMatch; entry i of each array forms one HorModel row.
     */
    String[] HFem;
    String[] HMal;
    String[] HDes;
    String[] HFrand;
    String[] HProc;
    /**
     * Rebuilt on every showZodiacMatch call, so it never holds rows from an earlier resume.
     */
    ArrayList<HorModel> zodiacRows;

    /**
     * Parallel arrays for the year-cycle table; showYearCycleMatch joins entry i of each into one
     * KitModel.
     */
    String[] HF1;
    String[] HF2;
    String[] HFLove;
    String[] HFMar;
    String[] HFFr;
    String[] HFBad;
    ArrayList<KitModel> yearCycleRows;


    /**
     * Parallel arrays for the element table: key text, description and percentage.
     */
    String[] HS1;
    String[] HS2;
    String[] HS3;
    ArrayList<StihModel> elementRows;


    /**
     * Parallel arrays for the number table: reduced number text and description.
     */
    String[] HD1;
    String[] HD2;
    ArrayList<DayModel> numberRows;
    /**
     * Empty constructor needed for re-creation by the framework; callers use newInstance so the id
     * argument is present.
     */
    public MainFragment() {
    }
    /**
     * Builds the fragment with the record id in its arguments, so the id survives re-creation of
     * the fragment.
     */
    public static MainFragment newInstance(int mainId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MAIN_ID, mainId);

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the framework call onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        // Reads the id that newInstance stored; a fragment made with the bare constructor has no
        // arguments, and this call then throws.
        int mainId = (Integer) getArguments().getSerializable(ARG_MAIN_ID);
        // Looks up the record once; every later method reads mModel, so a missing record would
        // fail when onCreateView reads its titles.
        mModel = BDModelLab.get(getActivity()).getMain(mainId);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View v =  inflater.inflate(R.layout.fragment_main, container, false);
        mProg1 = (ProgressBar) v.findViewById(R.id.prog1);
        mProg2 = (ProgressBar) v.findViewById(R.id.prog2);
        mProg3 = (ProgressBar) v.findViewById(R.id.prog3);
        mProg4 = (ProgressBar) v.findViewById(R.id.prog4);
        mProg5 = (ProgressBar) v.findViewById(R.id.prog5);
        mProg6 = (ProgressBar) v.findViewById(R.id.prog6);
        mProg7 = (ProgressBar) v.findViewById(R.id.prog7);
        mProg8 = (ProgressBar) v.findViewById(R.id.prog8);
        mProg9 = (ProgressBar) v.findViewById(R.id.prog9);
        mProg1t = (ProgressBar) v.findViewById(R.id.prog1t);
        mProg2t = (ProgressBar) v.findViewById(R.id.prog2t);
        mProg3t = (ProgressBar) v.findViewById(R.id.prog3t);
        mProg4t = (ProgressBar) v.findViewById(R.id.prog4t);
        mProg5t = (ProgressBar) v.findViewById(R.id.prog5t);
        mProg6t = (ProgressBar) v.findViewById(R.id.prog6t);
        mProg7t = (ProgressBar) v.findViewById(R.id.prog7t);
        mProg8t = (ProgressBar) v.findViewById(R.id.prog8t);
        mProg9t = (ProgressBar) v.findViewById(R.id.prog9t);
        t1 = (TextView) v.findViewById(R.id.t1);
        t2 = (TextView) v.findViewById(R.id.t2);
        tk1 = (TextView) v.findViewById(R.id.tk1);
        tk2 = (TextView) v.findViewById(R.id.tk2);
        ts1 = (TextView) v.findViewById(R.id.ts1);
        ts2 = (TextView) v.findViewById(R.id.ts2);
        tp1 = (TextView) v.findViewById(R.id.tp1);
        tp2 = (TextView) v.findViewById(R.id.tp2);
        g1 = (ImageView) v.findViewById(R.id.g1);
        g2 = (ImageView) v.findViewById(R.id.g2);
        gs1 = (ImageView) v.findViewById(R.id.gs1);
        gs2 = (ImageView) v.findViewById(R.id.gs2);
        gk1 = (ImageView) v.findViewById(R.id.gk1);
        gk2 = (ImageView) v.findViewById(R.id.gk2);

        opisan = (TextView) v.findViewById(R.id.opisan);
        // All four descriptions start hidden, which matches the isStarted flags starting true
        // (collapsed).
        opisan.setVisibility(View.GONE);
        opisan2 = (TextView) v.findViewById(R.id.opisan2);
        opisan2.setVisibility(View.GONE);
        opisan3 = (TextView) v.findViewById(R.id.opisan3);
        opisan3.setVisibility(View.GONE);
        opisan4 = (TextView) v.findViewById(R.id.opisan4);
        opisan4.setVisibility(View.GONE);
        content_last = (LinearLayout) v.findViewById(R.id.content_last );
        content_last.setVisibility(View.VISIBLE);
        // Found through the activity, so this only works while the host layout contains these ids;
        // onResume changes their visibility.
        butStart = (FloatingActionButton) getActivity().findViewById(R.id.butStart);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // Toolbar title is the two titles joined by " - ".
        toolbar.setTitle(mModel.title1 + " - " + mModel.title2);
        toolbar.setLogo(R.drawable.hide);
        mButton = (Button) v.findViewById(R.id.button);
        mButton.setOnClickListener(this);
        mButton2 = (Button) v.findViewById(R.id.button2);
        mButton2.setOnClickListener(this);
        mButton3 = (Button) v.findViewById(R.id.button3);
        mButton3.setOnClickListener(this);
        mButton4 = (Button) v.findViewById(R.id.button4);
        mButton4.setOnClickListener(this);

            searchView = (SearchView) getActivity().findViewById(R.id.search_view);

        // Reset before parsing so a failed parse leaves 0 rather than a value from an earlier
        // view.
        dayInt1 = 0;
        monthInt1 = 0;
        yearInt1 = 0;
        dayInt2 = 0;
        monthInt2 = 0;
        yearInt2 = 0;

        // The model strings must be non-null, because toString is called on them; text that is not
        // a number is logged and leaves 0.
        String day1= mModel.day1;
        try {
            dayInt1 = Integer.parseInt(day1.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        String month1 =mModel.month1;
        try {
            monthInt1 = Integer.parseInt(month1.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        String year1 =mModel.year1;
        try {
            yearInt1 = Integer.parseInt(year1.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }


            // Context used only to reach the app assets for the sign, element and animal images.
            final Context context = v.getContext();
            // Cleared first so that a date outside every range below shows an empty name and
            // builds its asset name without a number.
            zod1="";
            stih1="";
            zodkar1 ="";
            kitgorkar1="";
            kitgorkar2="";
            stihkar1="";
            stihkar2="";
            // Picks the sign from date ranges; & and | evaluate both sides, which gives the same
            // result as && and || here. Example: 25 March matches day >= 21 with month 3, so zod1
            // is the first sign with code "1". The day is not checked against the month's length,
            // and a day of 0 (unparsed) falls into the sign whose range ends in that month.
            if (((dayInt1 >= 21) & (monthInt1 == 3)) | ((dayInt1 <= 20) & (monthInt1 == 4))) {
                zod1 = "Овен";
                stih1 = "Огонь";
                stihkar1 = "1";
                zodkar1 = "1";
            } else if (((dayInt1 >= 21) & (monthInt1 == 4)) | ((dayInt1 <= 20) & (monthInt1 == 5))) {
                zod1 = "Телец";
                stih1 = "Земля";
                stihkar1 = "2";
                zodkar1 = "2";
            } else if (((dayInt1 >= 21) & (monthInt1 == 5)) | ((dayInt1 <= 21) & (monthInt1 == 6))) {
                zod1 = "Близнецы";
                stih1 = "Воздух";
                stihkar1 = "3";
                zodkar1 = "3";
            } else if (((dayInt1 >= 22) & (monthInt1 == 6)) | ((dayInt1 <= 22) & (monthInt1 == 7))) {
                zod1 = "Рак";
                stih1 = "Вода";
                stihkar1 = "4";
                zodkar1 = "4";
            } else if (((dayInt1 >= 23) & (monthInt1 == 7)) | ((dayInt1 <= 23) & (monthInt1 == 8))) {
                zod1 = "Лев";
                stih1 = "Огонь";
                stihkar1 = "1";
                // The element code repeats 1..4 while the sign code runs 1..12, i.e. stihkar =
                // (zodkar - 1) % 4 + 1; for code 5 that is 4 % 4 + 1 = 1.
                zodkar1 = "5";

            } else if (((dayInt1 >= 24) & (monthInt1 == 8)) | ((dayInt1 <= 23) & (monthInt1 == 9))) {
                zod1 = "Дева";
                stih1 = "Земля";
                stihkar1 = "2";
                zodkar1 = "6";

            } else if (((dayInt1 >= 24) & (monthInt1 == 9)) | ((dayInt1 <= 23) & (monthInt1 == 10))) {
                zod1 = "Весы";
                stih1 = "Воздух";
                stihkar1 = "3";
                zodkar1 = "7";

            } else if (((dayInt1 >= 24) & (monthInt1 == 10)) | ((dayInt1 <= 22) & (monthInt1 == 11))) {
                zod1 = "Скорпион";
                stih1 = "Вода";
                stihkar1 = "4";
                zodkar1 = "8";

            } else if (((dayInt1 >= 23) & (monthInt1 == 11)) | ((dayInt1 <= 21) & (monthInt1 == 12))) {
                zod1 = "Стрелец";
                stih1 = "Огонь";
                stihkar1 = "1";
                zodkar1 = "9";


            } else if (((dayInt1 >= 22) & (monthInt1 == 12)) | ((dayInt1 <= 20) & (monthInt1 == 1))) {
                zod1 = "Козерог";
                stih1 = "Земля";
                stihkar1 = "2";
                zodkar1 = "10";


            } else if (((dayInt1 >= 21) & (monthInt1 == 1)) | ((dayInt1 <= 18) & (monthInt1 == 2))) {
                zod1 = "Водолей";
                stih1 = "Воздух";
                stihkar1 = "3";
                zodkar1 = "11";

            } else if (((dayInt1 >= 19) & (monthInt1 == 2)) | ((dayInt1 <= 20) & (monthInt1 == 3))) {
                zod1 = "Рыбы";
                stih1 = "Вода";
                stihkar1 = "4";
                zodkar1 = "12";

            }


            // Asset name is "z", the sign code, "p", pol1 and ".png"; for 25 March with pol1 "0"
            // that is "z1p0.png". An IOException is only printed and im1 stays null.
            InputStream im1 = null;
            try {
                im1 = context.getAssets().open("z" + zodkar1 + "p"+mModel.pol1+".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable icon1 = Drawable.createFromStream(im1, null);
            // Closed right after the drawable is built from it; closeAsset skips a null stream.
            closeAsset(im1);
            g1.setImageDrawable(icon1);
            t1.setText(zod1);
            // pol1 "0" picks colorPrimaryDark2 and any other value colorH; pol1 must be non-null
            // for equals.
            if (mModel.pol1.equals("0")){
                t1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            }else{
                t1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}
            InputStream ims = null;
            try {
                // Element image uses the same pattern with prefix "s", e.g. "s1p0.png" for the
                // first element code.
                ims = context.getAssets().open("s" + stihkar1 + "p" + mModel.pol1 + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable icons = Drawable.createFromStream(ims, null);
            closeAsset(ims);
            gs1.setImageDrawable(icons);
            ts1.setText(stih1);

            if (mModel.pol1.equals("0")){
                ts1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            }else{
                ts1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}
        // Twelve loops assign the year animal: loop k starts at 1900 + k and steps by 12 below
        // 2100, so the code is (year - 1900) % 12 + 1. Example: 1990 - 1900 = 90, 90 % 12 = 6,
        // giving code "7" (1906 + 7 * 12 = 1990). Years outside 1900..2099 match no loop, so
        // kitgor1 stays null and kitgorkar1 stays empty.
        for (int i = 1900; i < 2100 ; i += 12)
        {
            if (yearInt1 == i) {
                kitgor1 = "Крыса";
                kitgorkar1 = "1";
                // break leaves only this loop; the later loops still run but cannot match, since
                // each covers a different remainder mod 12.
                break;
            }
        }
        for (int i = 1901; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Бык";
                kitgorkar1 = "2";
                break;
            }
        }
        for (int i = 1902; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Тигр";
                kitgorkar1 = "3";
                break;
            }
        }
        for (int i = 1903; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Кролик";
                kitgorkar1 = "4";
                break;
            }
        }
        for (int i = 1904; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Дракон";
                kitgorkar1 = "5";
                break;
            }
        }
        for (int i = 1905; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Змея";
                kitgorkar1 = "6";
                break;
            }
        }
        for (int i = 1906; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Лошадь";
                kitgorkar1 = "7";
                break;
            }
        }
        for (int i = 1907; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Коза";
                kitgorkar1 = "8";
                break;
            }
        }
        for (int i = 1908; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Обезьяна";
                kitgorkar1 = "9";
                break;
            }
        }
        for (int i = 1909; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Петух";
                kitgorkar1 = "10";
                break;
            }
        }
        for (int i = 1910; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Собака";
                kitgorkar1 = "11";
                break;
            }
        }
        for (int i = 1911; i < 2100 ; i += 12)
        {
            if (yearInt1 == i)
            {
                kitgor1 = "Кабан";
                kitgorkar1 = "12";
                break;
            }
        }

            InputStream imk = null;
            try {
                // Animal image name, e.g. "k7p1.png" for code 7 and pol1 "1".
                imk = context.getAssets().open("k" + kitgorkar1 + "p"+mModel.pol1+".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable iconk = Drawable.createFromStream(imk, null);
            closeAsset(imk);
            gk1.setImageDrawable(iconk);
            // Shows the animal name; with a year outside the loops this is null and the text view
            // shows no text.
            tk1.setText(kitgor1);
            if (mModel.pol1.equals("0")){
            tk1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
        }else{
            tk1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}

        // Second person's date goes through the same parse, sign, element and animal steps as the
        // first, writing the *2 fields.
        String day2= mModel.day2;
        try {
            dayInt2 = Integer.parseInt(day2.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        String month2 =mModel.month2;
        try {
            monthInt2 = Integer.parseInt(month2.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        String year2 =mModel.year2;
        try {
            yearInt2 = Integer.parseInt(year2.toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        // Cleared like the first person's fields; stihkar2 and kitgorkar2 were already cleared
        // above.
        zod2="";
        stih2="";
        zodkar2 ="";
        // Same ranges and codes as the first person's chain; both must stay in step, because the
        // show* methods compare names from both chains.
        if (((dayInt2 >= 21) & (monthInt2 == 3)) | ((dayInt2 <= 20) & (monthInt2 == 4))) {
            zod2 = "Овен";
            stih2 = "Огонь";
            zodkar2 = "1";
            stihkar2="1";
        } else if (((dayInt2 >= 21) & (monthInt2 == 4)) | ((dayInt2 <= 20) & (monthInt2 == 5))) {
            zod2 = "Телец";
            stih2 = "Земля";
            zodkar2 = "2";
            stihkar2="2";
        } else if (((dayInt2 >= 21) & (monthInt2 == 5)) | ((dayInt2 <= 21) & (monthInt2 == 6))) {
            zod2 = "Близнецы";
            stih2 = "Воздух";
            zodkar2 = "3";
            stihkar2="3";
        } else if (((dayInt2 >= 22) & (monthInt2 == 6)) | ((dayInt2 <= 22) & (monthInt2 == 7))) {
            zod2 = "Рак";
            stih2 = "Вода";
            zodkar2 = "4";
            stihkar2="4";
        } else if (((dayInt2 >= 23) & (monthInt2 == 7)) | ((dayInt2 <= 23) & (monthInt2 == 8))) {
            zod2 = "Лев";
            stih2 = "Огонь";
            zodkar2 = "5";
            stihkar2 = "1";

        } else if (((dayInt2 >= 24) & (monthInt2 == 8)) | ((dayInt2 <= 23) & (monthInt2 == 9))) {
            zod2 = "Дева";
            stih2 = "Земля";
            zodkar2 = "6";
            stihkar2="2";

        } else if (((dayInt2 >= 24) & (monthInt2 == 9)) | ((dayInt2 <= 23) & (monthInt2 == 10))) {
            zod2 = "Весы";
            stih2 = "Воздух";
            zodkar2 = "7";
            stihkar2="3";

        } else if (((dayInt2 >= 24) & (monthInt2 == 10)) | ((dayInt2 <= 22) & (monthInt2 == 11))) {
            zod2 = "Скорпион";
            stih2 = "Вода";
            zodkar2 = "8";
            stihkar2="4";

        } else if (((dayInt2 >= 23) & (monthInt2 == 11)) | ((dayInt2 <= 21) & (monthInt2 == 12))) {
            zod2 = "Стрелец";
            stih2 = "Огонь";
            zodkar2 = "9";
            stihkar2="1";


        } else if (((dayInt2 >= 22) & (monthInt2 == 12)) | ((dayInt2 <= 20) & (monthInt2 == 1))) {
            zod2 = "Козерог";
            stih2 = "Земля";
            zodkar2 = "10";
            stihkar2="2";


        } else if (((dayInt2 >= 21) & (monthInt2 == 1)) | ((dayInt2 <= 18) & (monthInt2 == 2))) {
            zod2 = "Водолей";
            stih2 = "Воздух";
            zodkar2 = "11";
            stihkar2="3";

        } else if (((dayInt2 >= 19) & (monthInt2 == 2)) | ((dayInt2 <= 20) & (monthInt2 == 3))) {
            zod2 = "Рыбы";
            stih2 = "Вода";
            zodkar2 = "12";
            stihkar2="4";

        }



            InputStream im2 = null;
            try {
                // Second person's sign image, with pol2 in the name instead of pol1.
                im2 = context.getAssets().open("z" + zodkar2 + "p"+mModel.pol2+".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable icon2 = Drawable.createFromStream(im2, null);
            closeAsset(im2);
            g2.setImageDrawable(icon2);
            t2.setText(zod2);
            if (mModel.pol2.equals("0")){
                t2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            }else{
                t2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}
            InputStream ims2 = null;
            try {
                // Second person's element image, built from stihkar2 and pol2.
                ims2 = context.getAssets().open("s" + stihkar2+ "p"+mModel.pol2+".png");


            } catch (IOException ez) {
                ez.printStackTrace();
            }
            Drawable icons2 = Drawable.createFromStream(ims2, null);
            closeAsset(ims2);
            gs2.setImageDrawable(icons2);
            ts2.setText(stih2);
            if (mModel.pol2.equals("0")){
                ts2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            }else{
                ts2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}
        // Same twelve year loops as for the first person, writing kitgor2 and kitgorkar2.
        for (int i = 1900; i < 2100 ; i += 12)
        {
            if (yearInt2 == i) {
                kitgor2 = "Крыса";
                kitgorkar2 = "1";
                break;
            }
        }
        for (int i = 1901; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Бык";
                kitgorkar2 = "2";
                break;
            }
        }
        for (int i = 1902; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Тигр";
                kitgorkar2 = "3";
                break;
            }
        }
        for (int i = 1903; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Кролик";
                kitgorkar2 = "4";
                break;
            }
        }
        for (int i = 1904; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Дракон";
                kitgorkar2 = "5";
                break;
            }
        }
        for (int i = 1905; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Змея";
                kitgorkar2 = "6";
                break;
            }
        }
        for (int i = 1906; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Лошадь";
                kitgorkar2 = "7";
                break;
            }
        }
        for (int i = 1907; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Коза";
                kitgorkar2 = "8";
                break;
            }
        }
        for (int i = 1908; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Обезьяна";
                kitgorkar2 = "9";
                break;
            }
        }
        for (int i = 1909; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Петух";
                kitgorkar2 = "10";
                break;
            }
        }
        for (int i = 1910; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Собака";
                kitgorkar2 = "11";
                break;
            }
        }
        for (int i = 1911; i < 2100 ; i += 12)
        {
            if (yearInt2 == i)
            {
                kitgor2 = "Кабан";
                kitgorkar2 = "12";
                break;
            }
        }

            InputStream imkk2 = null;
            try {
                // Second animal image; a year outside 1900..2099 leaves kitgorkar2 empty.
                imkk2 = context.getAssets().open("k" + kitgorkar2 + "p"+mModel.pol2+".png");


            } catch (IOException e) {
                e.printStackTrace();
            }
            Drawable iconkk2 = Drawable.createFromStream(imkk2, null);
            closeAsset(imkk2);
            gk2.setImageDrawable(iconkk2);
            tk2.setText(kitgor2);
        if (mModel.pol2.equals("0")){
            tk2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
        }else{
            tk2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));}

        // The donuts are looked up only here. The show* methods that use them run from onResume,
        // which comes after this method.
        donutProgressZa = (DonutProgress) v.findViewById(R.id.donut_progressZa);
        donut_progressK1 = (DonutProgress) v.findViewById(R.id.donut_progressK1);
        donut_progressK2 = (DonutProgress) v.findViewById(R.id.donut_progressK2);
        donut_progressK3 = (DonutProgress) v.findViewById(R.id.donut_progressK3);
        donut_progressK4 = (DonutProgress) v.findViewById(R.id.donut_progressK4);
        donut_progressZaS = (DonutProgress) v.findViewById(R.id.donut_progressZaS);
        donut_progressZaD = (DonutProgress) v.findViewById(R.id.donut_progressZaD);
        mProg1.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
        // First title under the first set of bars; its color and all nine bar tints follow pol1.
        tp1.setText(mModel.title1);

        // "0" tints the text and bars with colorPrimaryDark2 and any other value with colorH,
        // matching the colors used for the images' captions.
        if (mModel.pol1.equals("0")){
            tp1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg1.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg2.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg3.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg4.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg5.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg6.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg7.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg8.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg9.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));

        }else{
            tp1. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg1.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg2.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg3.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg4.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg5.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg6.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg7.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg8.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg9.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
        }
        // Second title and the second set of bars follow pol2 in the same way.
        tp2.setText(mModel.title2);
        if (mModel.pol2.equals("0")){
            tp2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg1t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg2t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg3t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg4t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg5t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg6t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg7t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg8t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
            mProg9t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));

        }else{
            tp2. setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg1t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg2t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg3t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg4t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg5t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg6t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg7t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg8t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
            mProg9t.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
        }

        // The view is returned with images and tints set; percentages and bar values are filled
        // later in onResume.
        return v;
    }
    /**
     * Expand state of each description: true means collapsed, so the first tap shows the text;
     * onClick flips them.
     */
    private boolean isStarted = true;
    private boolean isStarted2 = true;
    private boolean isStarted3 = true;
    private boolean isStarted4 = true;
    /**
     * Builds HorModel rows from five parallel arrays and finds the row for the pair of signs. The
     * person whose flag is "0" is matched in the HFem column and the person whose flag is "1" in
     * the HMal column, so the lookup does not depend on who came first.
     */
    private void showZodiacMatch(){
        // Donut colors are set on every call, before the lookup.
        donutProgressZa.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donutProgressZa.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));


        Resources resources = getActivity().getResources();

        HFem = resources.getStringArray(R.array.HFem);
        HMal = resources.getStringArray(R.array.HMal);
        HDes = resources.getStringArray(R.array.HDes);
        HFrand = resources.getStringArray(R.array.HFrand);
        HProc = resources.getStringArray(R.array.HProc);

        // Row count comes from HFem, so each of the other four arrays must have at least that many
        // entries or the loop throws.
        int length = HFem.length;
        zodiacRows = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            HorModel row = new HorModel(i, HFem[i], HMal[i], HDes[i], HFrand[i], HProc[i]);
            zodiacRows.add(row);
        }
        String po1 = mModel.pol1;
        String po2 = mModel.pol2;
        // Opposite flags ("0" with "1") show the HDes text and animate the donut to HProc; equal
        // flags show the HFrand text and hide the donut. If pol1 is neither "0" nor "1", nothing
        // is set.
        if (po1.equals("0")){
            for (HorModel row : zodiacRows) {
                if (row.getHFem().equals(zod1)){
                    if (po2.equals("1")) {
                        if (row.getHMal().equals(zod2)){
                            String des  = row.getHDes();

                            opisan.setText(des);
                            int percent = 0;
                            try {
                                // HProc is parsed as a whole number of percent, e.g. "75" animates
                                // the donut from 0 to 75.
                                percent = Integer.parseInt(row.getHProc());
                            } catch (NumberFormatException e) {
                                System.out.println("Could not parse " + e);
                            }
                            // The donut starts from 0 and decelerates to percent over 1000 ms. A
                            // non-numeric HProc animates to 0.
                            ObjectAnimator anim = ObjectAnimator.ofInt(donutProgressZa, "progress", 0, percent);
                            anim.setInterpolator(new DecelerateInterpolator());
                            anim.setDuration(1000);
                            anim.start();
                            // Stops at the first matching row; later rows with the same pair are
                            // ignored.
                            break;
                        }
                    }else if (po2.equals("0")){

                        if (row.getHMal().equals(zod2)){
                            String des  = row.getHFrand();
                            opisan.setText(des);
                            // The donut is only ever hidden here, so it stays hidden for the rest
                            // of this view's life.
                            donutProgressZa.setVisibility(View.GONE);
                            break;

                        }
                    }
                }
            }
        } else  if (po1.equals("1")){
            // Mirror of the branch above: the first person is looked up in HMal and the second in
            // HFem.
            for (HorModel row : zodiacRows) {
                if (row.getHMal().equals(zod1)){
                    if (po2.equals("0")) {
                        if (row.getHFem().equals(zod2)){
                            String des  = row.getHDes();

                            opisan.setText(des);
                            int percent = 0;
                            try {
                                percent = Integer.parseInt(row.getHProc());
                            } catch (NumberFormatException e) {
                                System.out.println("Could not parse " + e);
                            }
                            ObjectAnimator anim = ObjectAnimator.ofInt(donutProgressZa, "progress", 0, percent);
                            anim.setInterpolator(new DecelerateInterpolator());
                            anim.setDuration(1000);
                            anim.start();
                            break;
                        }
                    }else if (po2.equals("1")){

                        if (row.getHFem().equals(zod2)){
                            String des  = row.getHFrand();
                            opisan.setText(des);
                            donutProgressZa.setVisibility(View.GONE);
                            break;

                        }
                    }
                }
            }

        }
    }
    /**
     * Finds the element pair in the HS1 column in either order, shows its HS2 text in opisan3 and
     * animates donut_progressZaS to its HS3 percent.
     */
    private void showElementMatch(){
        donut_progressZaS.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressZaS.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));

        Resources resources = getActivity().getResources();

        HS1 = resources.getStringArray(R.array.HS1);
        HS2 = resources.getStringArray(R.array.HS2);
        HS3 = resources.getStringArray(R.array.HS3);

        // Row count comes from HS1; HS2 and HS3 must be at least as long.
        int length = HS1.length;

        elementRows = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            StihModel row = new StihModel(i, HS1[i], HS2[i], HS3[i]);
            elementRows.add(row);
        }

        // Keys join the two element names with "-", e.g. "Огонь-Вода" and its reverse
        // "Вода-Огонь", so a table storing each pair once still matches either order.
        String key = stih1+"-"+stih2;
        String reverseKey = stih2+"-"+stih1;
        // The first row equal to either key wins; with no match the text and donut are left as
        // they were.
        for (StihModel row : elementRows) {
            if (row.getHS1().equals(key)){
                    String des  = row.getHS2();

                    opisan3.setText(des);
                    int percent = 0;
                    try {
                        percent = Integer.parseInt(row.getHS3());
                    } catch (NumberFormatException e) {
                        System.out.println("Could not parse " + e);
                    }
                    ObjectAnimator anim = ObjectAnimator.ofInt(donut_progressZaS, "progress", 0, percent);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(1000);
                    anim.start();
                    break;

            }else if (row.getHS1().equals(reverseKey)){
                    String des = row.getHS2();

                    opisan3.setText(des);
                    int percent = 0;
                    try {
                        percent = Integer.parseInt(row.getHS3());
                    } catch (NumberFormatException e) {
                        System.out.println("Could not parse " + e);
                    }
                    ObjectAnimator anim = ObjectAnimator.ofInt(donut_progressZaS, "progress", 0, percent);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(1000);
                    anim.start();
                    break;

                }

            }

    }
    /**
     * Same pattern for the year cycle: the pair of animal names is looked up in HF1 in either
     * order, HF2 goes to opisan2, and four columns drive donuts K1 to K4.
     */
    private void showYearCycleMatch(){
        donut_progressK1.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK1.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK2.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK2.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK3.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK3.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK4.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressK4.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));

        Resources resources = getActivity().getResources();

        HF1 = resources.getStringArray(R.array.HF1);
        HF2 = resources.getStringArray(R.array.HF2);
        HFLove = resources.getStringArray(R.array.HFLove);
        HFMar = resources.getStringArray(R.array.HFMar);
        HFBad = resources.getStringArray(R.array.HFBad);
        HFFr = resources.getStringArray(R.array.HFFr);

        // Row count comes from HF1; the other five arrays must be at least as long.
        int length = HF1.length;
        yearCycleRows = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            KitModel row = new KitModel(i, HF1[i], HF2[i], HFLove[i], HFMar[i], HFBad[i], HFFr[i]);
            yearCycleRows.add(row);
        }

        // Keys join the animal names with " и "; a null name from a year outside 1900..2099
        // concatenates as "null".
        String key = kitgor1+" и "+kitgor2;
        String reverseKey = kitgor2+" и "+kitgor1;
        for (KitModel row : yearCycleRows) {
            if (row.getHF1().equals(key)){
                String des = row.getHF2();
                opisan2.setText(des);
                String love  = row.getHFLove();
                String marry = row.getHFMar();
                String bad = row.getHFBad();
                String frind = row.getHFFr();

                // Each value falls back to 0 when its column text does not parse, so that donut
                // animates to 0.
                int lov = 0;
                int mar = 0;
                int bey = 0;
                int fri = 0;
                try {
                    lov = Integer.parseInt(love);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    mar = Integer.parseInt(marry);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    bey = Integer.parseInt(bad);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    fri = Integer.parseInt(frind);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                // The four donuts start together and take the same 1000 ms, so they finish at the
                // same time.
                ObjectAnimator anim = ObjectAnimator.ofInt(donut_progressK1, "progress", 0, lov);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(1000);
                anim.start();

                ObjectAnimator anim2 = ObjectAnimator.ofInt(donut_progressK2, "progress", 0, mar);
                anim2.setInterpolator(new DecelerateInterpolator());
                anim2.setDuration(1000);
                anim2.start();

                ObjectAnimator anim3 = ObjectAnimator.ofInt(donut_progressK3, "progress", 0, bey);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setDuration(1000);
                anim3.start();

                ObjectAnimator anim4 = ObjectAnimator.ofInt(donut_progressK4, "progress", 0, fri);
                anim4.setInterpolator(new DecelerateInterpolator());
                anim4.setDuration(1000);
                anim4.start();
                break;
            }else if (row.getHF1().equals(reverseKey)){
                String des = row.getHF2();
                opisan2.setText(des);
                String love  = row.getHFLove();
                String marry = row.getHFMar();
                String bad = row.getHFBad();
                String frind = row.getHFFr();

                int lov = 0;
                int mar = 0;
                int bey = 0;
                int fri = 0;
                try {
                    lov = Integer.parseInt(love);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    mar = Integer.parseInt(marry);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    bey = Integer.parseInt(bad);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                try {
                    fri = Integer.parseInt(frind);
                } catch (NumberFormatException e) {
                    System.out.println("Could not parse " + e);
                }
                ObjectAnimator anim = ObjectAnimator.ofInt(donut_progressK1, "progress", 0, lov);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(1000);
                anim.start();

                ObjectAnimator anim2 = ObjectAnimator.ofInt(donut_progressK2, "progress", 0, mar);
                anim2.setInterpolator(new DecelerateInterpolator());
                anim2.setDuration(1000);
                anim2.start();

                ObjectAnimator anim3 = ObjectAnimator.ofInt(donut_progressK3, "progress", 0, bey);
                anim3.setInterpolator(new DecelerateInterpolator());
                anim3.setDuration(1000);
                anim3.start();

                ObjectAnimator anim4 = ObjectAnimator.ofInt(donut_progressK4, "progress", 0, fri);
                anim4.setInterpolator(new DecelerateInterpolator());
                anim4.setDuration(1000);
                anim4.start();
                break;
                }

        }
    }
    /**
     * Reduces each person's date to one number and combines the two. Unlike showDigitBars1, this
     * works on the int sum day+month+year. Example: 15+7+1990 = 2012, and 2+0+1+2 = 5. With
     * 28+12+1989 = 2029, the sum is 13, then 1+3 = 4.
     */
    private void showNumberMatch(){
       // The ints are summed, so a leading zero in the month text does not change the sum; parts
       // that failed to parse add 0.
       String den1 =  String.valueOf(dayInt1+monthInt1+yearInt1);

        String den2 =  String.valueOf(dayInt2+monthInt2+yearInt2);

        donut_progressZaD.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        donut_progressZaD.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.colorPrimaryDark2));
        String result1 = "";
        int summa = 0;
        // result1 is written only when a digit is seen; String.valueOf of an int yields at least
        // one digit, so it is never left empty here.
        for (char number : den1.toCharArray()) {
            if (Character.isDigit(number)) {
                summa +=  Character.getNumericValue(number);
                result1 = Integer.toString(summa);
            }
        }
        // Only one further pass is made, so a two-digit result can remain. For example, 1999 gives
        // 28, then 10. Results outside 2..9 (including 0 from unparsed dates) match no row of the
        // percentage table below, which leaves percentText empty and animates the donut to 0.
        if (result1.length() > 1) {
            String str = String.valueOf(summa);
            summa = 0;
            for (char number : str.toCharArray()) {
                if (Character.isDigit(number)) {
                    summa += Character.getNumericValue(number);
                    result1 = Integer.toString(summa);
                }
            }
        }

        // Same reduction for the second person into result3.
        String result3 = "";
        summa = 0;
        for (char number : den2.toCharArray()) {
            if (Character.isDigit(number)) {
                summa +=  Character.getNumericValue(number);
                result3 = Integer.toString(summa);
            }
        }
        if (result3.length() > 1) {
            String str = String.valueOf(summa);

            summa = 0;
            for (char number : str.toCharArray()) {
                if (Character.isDigit(number)) {
                    summa += Character.getNumericValue(number);
                    result3 = Integer.toString(summa);
                }
            }
        }

        // am1 and am2 are the two reduced numbers; they select both the description row and the
        // percentage below.
        int am1 = 0;
        try {
            am1 = Integer.parseInt(result1);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        int am2 = 0;
        try {
            am2 = Integer.parseInt(result3);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        // Their sum is reduced only once. Example: am1 = 9 and am2 = 8 give 17, and 1 + 7 = 8, so
        // resultr1 is "8".
        int tretd = am1+am2;
        String tretdn = String.valueOf(tretd);

        String resultr1 = "";
        summa = 0;
        for (char number : tretdn.toCharArray()) {
            if (Character.isDigit(number)) {
                summa +=  Character.getNumericValue(number);
                resultr1 = Integer.toString(summa);
            }
        }

        // Arrays d1 and d2 form DayModel rows; d2 must be at least as long as d1.
        Resources resources = getActivity().getResources();
        HD1 = resources.getStringArray(R.array.d1);
        HD2 = resources.getStringArray(R.array.d2);

        int length = HD1.length;
        numberRows = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            DayModel row = new DayModel(i, HD1[i], HD2[i]);
            numberRows.add(row);
        }

            // The first row whose HD1 equals resultr1 sets opisan4; with no match the text is left
            // as it was.
            for (DayModel row : numberRows) {
                if (row.getHD1().equals(resultr1)) {
                        String des = row.getHD2();
                        opisan4.setText(des);
                        break;

                    }
            }
        // Percentages looked up by the two reduced numbers am1 and am2, each within 2..9. Any
        // other pair leaves percentText "", and the parse below falls back to 0.
        String percentText = "";
        // The table gives the same value for (a, b) and (b, a), so swapping the two people does
        // not change the percentage. Example: am1 = 5 and am2 = 4 give "25", and am1 = 4 with am2
        // = 5 also gives "25".
        if (am1 == 2) {
            if (am2 == 2 || am2 == 3) {
                percentText = "75";
            } else if (am2 == 4) {
                percentText = "100";
            }else if (am2 == 5) {
                percentText = "50";
            }else if (am2 == 6) {
                percentText = "100";
            }else if (am2 == 7) {
                percentText = "75";
            }else if (am2 == 8) {
                percentText = "25";
            }else if (am2 == 9) {
                percentText = "75";
            }
        }
        if (am1 == 3) {
            if (am2 == 2) {
                percentText = "75";
            }else if (am2 == 3) {
                percentText = "100";
            }else if (am2 == 4 || am2 == 5) {
                percentText = "50";
            }else if (am2 == 6) {
                percentText = "100";
            }else if (am2 == 7 || am2 == 8) {
                percentText = "50";
            }else if (am2 == 9) {
                percentText = "100";
            }
        }
        if (am1 == 4) {
            if (am2 == 2) {
                percentText = "100";
            }else if (am2 == 3) {
                percentText = "50";
            }else if (am2 == 4) {
                percentText = "75";
            }else if (am2 == 5) {
                percentText = "25";
            }else if (am2 == 6) {
                percentText = "75";
            }else if (am2 == 7 || am2 == 8) {
                percentText = "100";
            }else if (am2 == 9) {
                percentText = "50";
            }
        }
        if (am1 == 5) {
            if (am2 == 2 || am2 == 3) {
                percentText = "50";
            }else if (am2 == 4) {
                percentText = "25";
            }else if (am2 == 5) {
                percentText = "75";
            }else if (am2 == 6 || am2 == 7) {
                percentText = "50";
            }else if (am2 == 8) {
                percentText = "25";
            }else if (am2 == 9) {
                percentText = "75";
            }
        }
        if (am1 == 6) {
            if (am2 == 2 || am2 == 3) {
                percentText = "100";
            }else if (am2 == 4) {
                percentText = "75";
            }else if (am2 == 5) {
                percentText = "50";
            }else if (am2 == 6) {
                percentText = "100";
            }else if (am2 == 7 || am2 == 8) {
                percentText = "50";
            }else if (am2 == 9) {
                percentText = "100";
            }
        }
        if (am1 == 7) {
            if (am2 == 2) {
                percentText = "75";
            }else if (am2 == 3) {
                percentText = "50";
            }else if (am2 == 4) {
                percentText = "100";
            }else if (am2 == 5 || am2 == 6) {
                percentText = "50";
            }else if (am2 == 7) {
                percentText = "75";
            }else if (am2 == 8) {
                percentText = "25";
            }else if (am2 == 9) {
                percentText = "75";
            }
        }
        if (am1 == 8) {
            if (am2 == 2) {
                percentText = "25";
            }else if (am2 == 3) {
                percentText = "50";
            }else if (am2 == 4) {
                percentText = "100";
            }else if (am2 == 5) {
                percentText = "25";
            }else if (am2 == 6) {
                percentText = "50";
            }else if (am2 == 7) {
                percentText = "25";
            }else if (am2 == 8 || am2 == 9) {
                percentText = "50";
            }
        }
        if (am1 == 9) {
            if (am2 == 2) {
                percentText = "75";
            }else if (am2 == 3) {
                percentText = "100";
            }else if (am2 == 4) {
                percentText = "50";
            }else if (am2 == 5) {
                percentText = "75";
            }else if (am2 == 6) {
                percentText = "100";
            }else if (am2 == 7) {
                percentText = "75";
            }else if (am2 == 8) {
                percentText = "50";
            }else if (am2 == 9) {
                percentText = "100";
            }
        }
        // percentText is empty for any pair outside the table, so the parse fails and percent
        // stays 0.
        int percent = 0;
        try {
            percent = Integer.parseInt(percentText);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        // Animates from 0 to the percentage over 1000 ms with deceleration, like the other donuts.
        ObjectAnimator anim = ObjectAnimator.ofInt(donut_progressZaD, "progress", 0, percent);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1000);
        anim.start();

    }
    /**
     * Counts each digit 1..9 in a string made of the date text plus four derived numbers, and sets
     * bar n to the count of digit n. Example with day "15", month "07", year "1990": k =
     * "15071990", digit sum 32, reduced 5, day's first digit 1 doubled is 2, 32 - 2 = 30, digit
     * sum 3, so mass = "15071990325303", giving bars 1:2, 2:1, 3:3, 5:2, 7:1, 9:2 and 0 elsewhere.
     */
    private void showDigitBars1(){
        String dat = mModel.day1;
        // Joins the strings rather than adding numbers, so every character of the stored text,
        // leading zeros included, goes into the counts.
        String  k = dat+mModel.month1+mModel.year1;
        char[] ch = k.toCharArray();
        String dig = "";
        String res = "";
        int sum = 0;

        // Characters that are not digits are skipped, so separators in the stored text add
        // nothing.
        for (char num1 : ch) {
            if (Character.isDigit(num1)) {
                sum += Character.getNumericValue(num1);
                res = Integer.toString(sum);
            }
        }
        // A two-digit res is reduced once into dig; a one-digit res is copied, so dig repeats it
        // in mass.
        if (res.length() > 1) {
            String str = String.valueOf(sum);
            char[] ch1 = str.toCharArray();
            dig = "";
            sum = 0;
            for (char num : ch1) {
                if (Character.isDigit(num)) {
                    sum += Character.getNumericValue(num);
                    dig = Integer.toString(sum);
                }
            }
        }else{
            dig = res;
        }
        // Takes the first character of the day text; day1 must be non-empty or substring throws,
        // while a non-digit first character is logged and counts as 0.
        String oneDig = dat.substring(0,1);
        int d = 0;
        try {
            d = Integer.parseInt(oneDig);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        int d2= d*2;
        int dd = 0;
        try {
            dd = Integer.parseInt(res);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        // db can be negative; its '-' fails the isDigit test and matches no digit in the count
        // loop, so only its digits count.
        int db = dd-d2;
        String did = Integer.toString(db);

        char[] ch2 = did.toCharArray();
        String dig2 = "";
        sum = 0;
        for (char numb : ch2) {
            if (Character.isDigit(numb)) {
                sum += Character.getNumericValue(numb);
                dig2 = Integer.toString(sum);
            }
        }


        // mass is the date digits, res, dig, did and dig2 in that order; every character of it
        // goes through the counting loop.
        String mass = k+res+dig+did+dig2;
        char[] ch6 = mass.toCharArray();
        String sumt1 = "";
        String sumt2 = "";
        String sumt3 = "";
        String sumt4 = "";
        String sumt5 = "";
        String sumt6 = "";
        String sumt7 = "";
        String sumt8 = "";
        String sumt9 = "";

        // Zeros and any other characters match no branch and add to no bar.
        for (char char6 : ch6) {
            String chart = Character.toString(char6);
            if (chart.equals("1")) {
                sumt1 += chart;
            } else  if (chart.equals("2")) {
                sumt2 += chart;
            } else  if (chart.equals("3")) {
                sumt3 += chart;
            } else  if (chart.equals("4")) {
                sumt4 += chart;
            } else  if (chart.equals("5")) {
                sumt5 += chart;
            } else  if (chart.equals("6")) {
                sumt6 += chart;
            } else  if (chart.equals("7")) {
                sumt7 += chart;
            } else  if (chart.equals("8")) {
                sumt8 += chart;
            } else  if (chart.equals("9")) {
                sumt9 += chart;
            }
        }

        int trr1 = sumt1.length();
        int trr2 = sumt2.length();
        int trr3 = sumt3.length();
        int trr4 = sumt4.length();
        int trr5 = sumt5.length();
        int trr6 = sumt6.length();
        int trr7 = sumt7.length();
        int trr8 = sumt8.length();
        int trr9 = sumt9.length();

        // Bars receive raw counts; how full they look depends on the maximum set in the layout.
        mProg1.setProgress(trr1);
        mProg2.setProgress(trr2);
        mProg3.setProgress(trr3);
        mProg4.setProgress(trr4);
        mProg5.setProgress(trr5);
        mProg6.setProgress(trr6);
        mProg7.setProgress(trr7);
        mProg8.setProgress(trr8);
        mProg9.setProgress(trr9);


    }
    /**
     * Same computation as showDigitBars1, for the second person's date strings, filling the
     * mProg*t bars.
     */
    private void showDigitBars2(){
        String dat2 = mModel.day2;
        String  k2 = dat2+mModel.month2+mModel.year2;
        char[] ch3 = k2.toCharArray();
        String dig3 = "";
        String res3 = "";
        int sum3 = 0;

        for (char num2 : ch3) {
            if (Character.isDigit(num2)) {
                sum3 += Character.getNumericValue(num2);
                res3 = Integer.toString(sum3);
            }
        }
        if (res3.length() > 1) {
            String str1 = String.valueOf(sum3);
            char[] ch5 = str1.toCharArray();
            dig3 = "";
            sum3 = 0;
            for (char char5 : ch5) {
                if (Character.isDigit(char5)) {
                    sum3 += Character.getNumericValue(char5);
                    dig3 = Integer.toString(sum3);
                }
            }
        }else{
            dig3 = res3;
        }
        // The second person's day text must also be non-empty for this substring.
        String oneDig2 = dat2.substring(0,1);
        int d1 = 0;
        try {
            d1 = Integer.parseInt(oneDig2);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        int d3= d1*2;
        int dd1 = 0;
        try {
            dd1 = Integer.parseInt(res3);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        // As for the first person, a negative db1 adds only its digits to the counts.
        int db1 = dd1-d3;
        String did2 = Integer.toString(db1);

        char[] ch4 = did2.toCharArray();
        String dig4 = "";
        sum3 = 0;
        for (char chof : ch4) {
            if (Character.isDigit(chof)) {
                sum3 += Character.getNumericValue(chof);
                dig4 = Integer.toString(sum3);
            }
        }



        // Built in the same order as mass, so the two bar sets can be compared digit by digit.
        String mass2 = k2+res3+dig3+did2+dig4;
        char[] ch7 = mass2.toCharArray();
        String sumt12 = "";
        String sumt22 = "";
        String sumt32 = "";
        String sumt42 = "";
        String sumt52 = "";
        String sumt62 = "";
        String sumt72 = "";
        String sumt82 = "";
        String sumt92 = "";

        for (char char7 : ch7) {
            String chart2 = Character.toString(char7);
            if (chart2.equals("1")) {
                sumt12 += chart2;
            } else  if (chart2.equals("2")) {
                sumt22 += chart2;
            } else  if (chart2.equals("3")) {
                sumt32 += chart2;
            } else  if (chart2.equals("4")) {
                sumt42 += chart2;
            } else  if (chart2.equals("5")) {
                sumt52 += chart2;
            } else  if (chart2.equals("6")) {
                sumt62 += chart2;
            } else  if (chart2.equals("7")) {
                sumt72 += chart2;
            } else  if (chart2.equals("8")) {
                sumt82 += chart2;
            } else  if (chart2.equals("9")) {
                sumt92 += chart2;
            }
        }

        int trr12 = sumt12.length();
        int trr22 = sumt22.length();
        int trr32 = sumt32.length();
        int trr42 = sumt42.length();
        int trr52 = sumt52.length();
        int trr62 = sumt62.length();
        int trr72 = sumt72.length();
        int trr82 = sumt82.length();
        int trr92 = sumt92.length();

        // Fills the second set of bars, which onCreateView tinted by pol2.
        mProg1t.setProgress(trr12);
        mProg2t.setProgress(trr22);
        mProg3t.setProgress(trr32);
        mProg4t.setProgress(trr42);
        mProg5t.setProgress(trr52);
        mProg6t.setProgress(trr62);
        mProg7t.setProgress(trr72);
        mProg8t.setProgress(trr82);
        mProg9t.setProgress(trr92);

    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onResume() {
        // Every resume rebuilds the row lists from resources and replays the animations from 0;
        // the toggled descriptions keep their visibility.
        super.onResume();
        // These calls read the fields set in onCreateView and the views it found, so they run only
        // after the view exists.
        showZodiacMatch();
        showYearCycleMatch();
        showElementMatch();
        showNumberMatch();
        showDigitBars1();
        showDigitBars2();

        // Masks the size bits of screenLayout to compare with the size constants.
        int  screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large and extra-large screens show the start button; the search view is hidden on every
        // size.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            butStart.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }else{
            butStart.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            // On smaller screens the toolbar gets a back arrow instead of the start button.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            // Tapping the arrow replaces the fragment in fragmentContainer with a new list
            // fragment, without adding to the back stack.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainListFragment fragment = MainListFragment.newInstance();
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragmentContainer, fragment)
                            .commit();

                }
            });
        }



    }
    @Override
    public void onClick(View v) {

        // Each button flips its flag and its text's visibility: a true flag shows the text and
        // sets the svernut label, a false flag hides it and sets razver.
        switch (v.getId()) {
            case R.id.button:
                if (isStarted ) {
                    opisan.setVisibility(View.VISIBLE);
                    mButton.setText(R.string.svernut);
                    isStarted = false;
                } else {
                    opisan.setVisibility(View.GONE);
                    mButton.setText(R.string.razver);
                    isStarted = true;
                }

                break;
            case R.id.button2:
                if (isStarted2 ) {
                    opisan2.setVisibility(View.VISIBLE);
                    mButton2.setText(R.string.svernut);
                    isStarted2 = false;
                } else {
                    opisan2.setVisibility(View.GONE);
                    mButton2.setText(R.string.razver);
                    isStarted2 = true;
                }
                break;
            case R.id.button3:
                if (isStarted3 ) {
                    opisan3.setVisibility(View.VISIBLE);
                    mButton3.setText(R.string.svernut);
                    isStarted3 = false;
                } else {
                    opisan3.setVisibility(View.GONE);
                    mButton3.setText(R.string.razver);
                    isStarted3 = true;
                }
                break;
            case R.id.button4:
                if (isStarted4 ) {
                    opisan4.setVisibility(View.VISIBLE);
                    mButton4.setText(R.string.svernut);
                    isStarted4 = false;
                } else {
                    opisan4.setVisibility(View.GONE);
                    mButton4.setText(R.string.razver);
                    isStarted4 = true;
                }
                break;

            default:
                break;

        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main, menu);
        // Both size branches set the same state: help shown and delete hidden, on every screen
        // size.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            menu.findItem(R.id.action_help).setVisible(true);
            menu.findItem(R.id.delete).setVisible(false);
        }else{
            menu.findItem(R.id.action_help).setVisible(true);
            menu.findItem(R.id.delete).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting delete is consumed with no action; every other item goes to the superclass.
        if (item.getItemId() == R.id.delete) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /** Closes an asset stream once its image is built; it is null when the asset failed to open. */
    static void closeAsset(InputStream in) {
        // A null stream means the asset failed to open, so there is nothing to close; a failure on
        // close is only printed.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
