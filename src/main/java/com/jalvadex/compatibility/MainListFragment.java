/*
 * Lists stored Model entries in reverse of ModelLab's order and lets the user add, edit or delete
 * one through a dialog of title, day, month, year and a two-way radio choice. It also lets the
 * user pick two entries into slots, which are saved as one BDModel record for the host activity.
 * Add and edit save through Model, then replace this fragment with a fresh instance, and on large
 * or extra-large screens they also reset the detail pane. The fields pol, pickerSlot, the slot
 * strings and alertDialogSmile are shared by the dialogs and the inner holders, so values set in
 * one dialog carry into the next. The host must implement Callbacks and hold the views that
 * onCreateView looks up.
 */
package com.jalvadex.compatibility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each click handler in the fragment is routed through the single onClick below, which dispatches
 * on the view id. The two inner adapters each show the stored entries: the main list opens an edit
 * dialog per row, and the picker list fills one of the two slots.
 */
public class MainListFragment extends Fragment implements View.OnClickListener {

    /**
     * updateUI replaces this adapter each time it runs, so the search listener always filters
     * whichever adapter is current. Any earlier filter state is dropped with the old adapter.
     */
    private MainAdapter mAdapter;
    private MainAdapter mAdapterSmile;
    private RecyclerView mMainRecyclerView;
    private RecyclerView mMainRecyclerSmile;
    /**
     * Placeholder shown only while no Model is stored; updateUI, onResume and the add handlers
     * toggle it.
     */
    private LinearLayout lnnetsap;
    /**
     * Lives in the activity layout, not in this fragment's view, so onCreateView finds it through
     * getActivity().
     */
    FloatingActionButton butStart;

    Toolbar toolbar;

    /**
     * Written into Model.pol on add and edit. Rows later open the asset "img" + pol + ".png", so
     * "1" selects img1.png.
     */
    String pol;
    /**
     * Size bits of the screen layout, taken once in onCreateView. The save handlers compare it
     * with SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE to decide whether the detail pane
     * is reset too.
     */
    int screenSize;
    /**
     * Draws candidate mid values from 1 to 50000 for new entries; created in onCreateView, so it
     * is null before the view exists.
     */
    private SecureRandom random;
    /**
     * Titles of the entries picked into slot 1 and slot 2. An empty string means the slot is still
     * empty, and buttonRes is shown only when both are non-empty.
     */
    String str1,str2;

    /**
     * Hidden in onCreateView and made visible by the picker once both slots hold a title. Its
     * click writes the BDModel record.
     */
    Button buttonRes;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private Callbacks mCallbacks;

    /**
     * relfoto opens the same add dialog as butStart; fk1 and fk2 open the picker for slot 1 and
     * slot 2.
     */
    RelativeLayout relfoto,fk1,fk2;
    /**
     * Placeholder images for the two slots, hidden once the matching slot is filled.
     */
    ImageView photo1,photo2;

    /**
     * Show the asset image of the entry picked into each slot.
     */
    ImageView photvib1,photvib2;

    /**
     * t1 and t2 show the picked titles, in a colour chosen by the picked entry's pol.
     */
    TextView t1,t2;
    ImageView f1,f2;
    /**
     * Date parts of the picked entries. They stay null until a slot is filled, and buttonRes
     * copies them into BDModel.
     */
    String strD1,strM1,strY1,strD2,strM2,strY2;
    /**
     * Hold the pol of each picked entry and are saved as pol1 and pol2.
     */
    String strYP1,strYP2;

    /**
     * Set to 1 or 2 by the fk1 and fk2 clicks just before smile() opens the picker.
     * MainHolder2.onClick reads it to decide which slot to fill.
     */
    int pickerSlot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment manager never calls onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * The host activity receives the BDModel built from the two slots when buttonRes is clicked.
     */
    public interface Callbacks {
        void onMainSelected(BDModel model);
    }

    /**
     * The arguments bundle is empty. The save handlers use this to put a fresh list fragment into
     * fragmentContainer.
     */
    public static MainListFragment newInstance() {
        Bundle args = new Bundle();
        MainListFragment fragment = new MainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement Callbacks,
        // so every host of this fragment must implement it.
        mCallbacks = (Callbacks) activity;
    }

    DrawerLayout drawer;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar, drawer, search view and butStart are looked up in the activity, so the host
        // layout must contain these ids or the calls on them fail with NullPointerException.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setLogo(R.drawable.ic_launcher);
        drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        // Each new view starts with empty slots and pol "0". The picker compares str1 and str2
        // with "" and needs them non-null.
        str1 = "";
        str2 = "";
        pol = "0";
        // The mask keeps only the size bits of screenLayout. For example, a large screen with
        // other layout flags set still yields exactly SCREENLAYOUT_SIZE_LARGE.
        screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Binds the drawer to the toolbar's navigation button. syncState then makes the button
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_list, container, false);

                relfoto = (RelativeLayout) view.findViewById(R.id.relfoto);
                // This view and fk1, fk2 and butStart all share this fragment as click listener
                // and are told apart by id in onClick.
                relfoto.setOnClickListener(this);

                buttonRes = (Button) view.findViewById(R.id.buttonRes);
                buttonRes.setOnClickListener(this);
                // Hidden until the picker has filled both slots.
                buttonRes.setVisibility(View.GONE);

                t1 = (TextView) view.findViewById(R.id.t1);
                t2 = (TextView) view.findViewById(R.id.t2);

                f1 = (ImageView) view.findViewById(R.id.f1);
                photo1 = (ImageView) view.findViewById(R.id.photo1);
                // The placeholders start visible; the picker hides them as slots fill.
                photo1.setVisibility(View.VISIBLE);
                photvib1 = (ImageView) view.findViewById(R.id.photvib1);
                fk1 = (RelativeLayout) view.findViewById(R.id.fk1);
                fk1.setOnClickListener(this);

                f2 = (ImageView) view.findViewById(R.id.f2);
                photo2 = (ImageView) view.findViewById(R.id.photo2);
                photo2.setVisibility(View.VISIBLE);
                photvib2 = (ImageView) view.findViewById(R.id.photvib2);
                fk2 = (RelativeLayout) view.findViewById(R.id.fk2);
                fk2.setOnClickListener(this);

        mMainRecyclerView = (RecyclerView) view.findViewById(R.id.main_recycler_view);
        // A vertical linear layout; the adapter is set later by updateUI.
        mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        cv = (CardView) view.findViewById(R.id.cv0);

        butStart = (FloatingActionButton) getActivity().findViewById(R.id.butStart);
        butStart.setVisibility(View.VISIBLE);

        butStart.setOnClickListener(this);

        // Created before updateUI and before any click can reach the add dialogs, which draw from
        // it.
        random = new SecureRandom();

        lnnetsap = (LinearLayout) view.findViewById(R.id.lnnetsap);
        // Must run after lnnetsap and mMainRecyclerView are assigned, since updateUI uses both.
        updateUI();

        SearchView searchView = (SearchView) getActivity().findViewById(R.id.search_view);
        // The search view is hidden, but its listener is still attached, so query changes made in
        // code still reach the filter.
        searchView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the adapter updateUI set most recently; the next updateUI shows the full
                // list again.
                mAdapter.filter(newText);
                return true;
            }
        });

        toolbar.setTitle(R.string.app_name);

        return view;
    }

    CardView cv;

    private void result (){
        BDModel bdPer = BDModel.findById(BDModel.class, 1);

        if (bdPer==null){
            buttonRes.setVisibility(View.GONE);
        }
        else {
            if (bdPer.mid==0){
                buttonRes.setVisibility(View.GONE);
            }
           else if(bdPer.mid==1){
                buttonRes.setVisibility(View.GONE);
            }
           else {
              buttonRes.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The menu comes from R.menu.main. At either size class it ends with action_help shown and
     * delete hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        // A local that recomputes the size class rather than reading the field, so it also works
        // if this runs before onCreateView.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if ((screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)||(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )) {
            MenuItem itemSea = menu.findItem(R.id.action_help);
            itemSea.setVisible(true);
            MenuItem items = menu.findItem(R.id.delete);
            items.setVisible(false);
        }
        else {
            MenuItem itemSea = menu.findItem(R.id.action_help);
            itemSea.setVisible(true);
            MenuItem item = menu.findItem(R.id.delete);
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Storage is read again on each resume, so entries added or deleted while another screen
        // was in front show up.
        List<Model> itemsbox = Model.listAll(Model.class);
        if(itemsbox.isEmpty()) {
            lnnetsap.setVisibility(View.VISIBLE);
        }
        else {
            lnnetsap.setVisibility(View.GONE);
        }
        // Rebuilds the list adapter from ModelLab with the current stored data.
        updateUI();
    }

    void updateUI() {
        // The list from ModelLab supplies the rows, while Model.listAll decides only whether the
        // placeholder shows.
        List<Model> models = ModelLab.get(getActivity()).getModels();
        List<Model> itemsbox = Model.listAll(Model.class);
        if(itemsbox.isEmpty()) {
            lnnetsap.setVisibility(View.VISIBLE);
        }
        else {
            lnnetsap.setVisibility(View.GONE);
        }
        // Reverses the list in place, so [A, B, C] from ModelLab is shown as C, B, A.
        Collections.reverse(models);

        // A new adapter each time means a refresh always starts unfiltered, with mFilteredModels
        // equal to the full list.
        mAdapter = new MainAdapter(getActivity().getLayoutInflater(), models);
        mMainRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Keeps the finished host from being referenced after the fragment leaves it.
        mCallbacks = null;
    }

    @Override
    public void onClick(View v) {
        // butStart and relfoto open the same add dialog, fk1 and fk2 open the picker, and
        // buttonRes stores the two slots and notifies the host.
        if (v.getId() == R.id.butStart) {
            Context context = v.getContext();
            LayoutInflater li = LayoutInflater.from(context);
            // Inflated with no parent because the dialog supplies its own container once setView
            // is applied.
            View promptsView = li.inflate(R.layout.prompt, null);
            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
            mDialogBuilder.setView(promptsView);

            final LinearLayout content_last = (LinearLayout) promptsView.findViewById(R.id.content_last);
            final EditText userInput = (EditText) promptsView.findViewById(R.id.input_text);
                final EditText userInputD = (EditText) promptsView.findViewById(R.id.input_d);
                final EditText userInputM = (EditText) promptsView.findViewById(R.id.input_m);
                final EditText userInputG = (EditText) promptsView.findViewById(R.id.input_g);

                        TextView tv = (TextView) promptsView.findViewById(R.id.tv);
                        tv.setText(R.string.shag1);



                final RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radioGroup);

                // Puts the cursor after any existing title text.
                userInput.setSelection(userInput.getText().length());
                // Posted so it runs after this click handler returns and alertDialog.show() has
                // attached the dialog's views. Only then can the field take focus and the soft
                // keyboard open for it.
                userInput.post(new Runnable() {
                    public void run() {
                        userInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

            // pol is a fragment field shared by every dialog, not per-dialog state. A new entry
            // saved without touching the radio group takes whatever pol holds: "0" after
            // onCreateView, or the last value picked in any earlier dialog. Case View.NO_ID is
            // delivered when the group's check is cleared.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case View.NO_ID:
                            Toast.makeText(getActivity().getApplicationContext(), "Ничего не выбрано", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.radioBtn0:
                            pol = "0";
                            break;
                        case R.id.radioBtn1:
                            pol = "1";
                            break;
                    }
                }
            });

            // On losing focus, a day that does not parse or lies outside 1 to 31 is replaced by
            // "1". For example, "45" becomes "1", and the OK handler later pads it to "01".
            userInputD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int day;
                    if (!hasFocus) {
                        try {
                            day = Integer.parseInt(userInputD.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputD.setText("1");
                            return;
                        }
                        if ((day < 1) || (day > 31)) {
                            userInputD.setText("1");
                        }
                    }else{
                        // On gaining focus the other three fields drop focus, so only one of them
                        // holds it at a time.
                        userInput.clearFocus();
                        userInputM.clearFocus();
                        userInputG.clearFocus();
                    }
                }
            });

            // Moves the cursor to the month field once two day digits are typed, such as "1" then
            // "2".
            userInputD.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 2) {
                        userInputM.requestFocus();
                        // Puts the cursor after any month text already present.
                        userInputM.setSelection(userInputM.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The same rule for the month with the range 1 to 12. For example, "13" and "" both
            // become "1".
            userInputM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int month;
                    if (!hasFocus) {
                        try {
                            month = Integer.parseInt(userInputM.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputM.setText("1");
                            return;
                        }
                        if ((month < 1) || (month > 12)) {
                            userInputM.setText("1");
                        }
                    }else{
                        userInput.clearFocus();
                        userInputD.clearFocus();
                        userInputG.clearFocus();
                    }
                }
            });

            // Moves on to the year field once the month has two characters.
            userInputM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 2) {
                        userInputG.requestFocus();
                        userInputG.setSelection(userInputG.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // The year must parse and lie in 1900 to 2100, or it is replaced by "1990". For
            // example, "1850" becomes "1990".
            userInputG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int year;
                    if (!hasFocus) {
                        try {
                            year = Integer.parseInt(userInputG.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputG.setText("1990");
                            return;
                        }
                    if ((year < 1900) || (year > 2100))
                        userInputG.setText("1990");
                    }else{
                        userInput.clearFocus();
                        userInputM.clearFocus();
                        userInputD.clearFocus();
                    }
                }
            });

            // When the fourth year digit arrives, focus moves to content_last. That takes focus
            // off the year field and so runs its range check at once.
            userInputG.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 4) {
                        content_last.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Not cancelable, so only the buttons close it; a tap outside or the back key does
            // not.
            mDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // A single-digit day or month gets a leading zero here, so "7"
                                    // becomes "07" and passes the two-character check below.
                                    if (userInputD.length() == 1) {
                                        String strD = userInputD.getText().toString();
                                        userInputD.setText("0" + strD);
                                    }
                                    if (userInputM.length() == 1) {
                                        String strM = userInputM.getText().toString();
                                        userInputM.setText("0" + strM);
                                    }
                                    // Read after the padding so the padded values are the ones
                                    // validated and saved.
                                    String title = userInput.getText().toString();
                                    String day = userInputD.getText().toString();
                                    String month = userInputM.getText().toString();
                                    String year = userInputG.getText().toString();
                                    int randomNum;
                                    int proverkaID;
                                    // Draws until freeMid reports a number no stored Model uses as
                                    // mid.
                                    do {
                                        // (50000 - 1) + 1 is 50000, and nextInt(50000) gives 0 to
                                        // 49999, so randomNum runs from 1 to 50000.
                                        randomNum = random.nextInt((50000- 1) + 1) + 1;
                                        proverkaID = freeMid(randomNum);
                                    } while (proverkaID == 0);

                                    // The single | evaluates all four tests. On failure only a
                                    // toast appears, and the button still closes the dialog, so
                                    // the typed values are lost.
                                    if ((title.equals(""))|(day.length()!=2)|(month.length()!=2)|(year.length()!=4))
                                    {
                                        Toast.makeText(getActivity(), getString(R.string.ne_vse_zapol), Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        // A number that is already a mid was drawn again
                                        // above, so proverkaID is never 0 here.
                                        if(proverkaID!=0) {

                                            // The random number is the entry's first mid; pol
                                            // comes from the shared field.
                                            Model mSmile = new Model(randomNum, title, day, month, year, pol);
                                            mSmile.save();

                                            // getId holds the row id only after save has stored
                                            // the record.
                                            long mSmileID = mSmile.getId();
                                            // Goes through a decimal string into int, so a row id
                                            // above Integer.MAX_VALUE would throw
                                            // NumberFormatException here.
                                            int intID_0 = Integer.parseInt(Long.toString(mSmileID));
                                            Model mSmileOblID = Model.findById(Model.class, mSmileID);
                                            mSmileOblID.mid = intID_0;
                                            // From here mid equals the row id. For example, a
                                            // record saved as row 12 with random mid 31877 ends
                                            // with mid 12, so the edit dialog's findById(mid) and
                                            // the delete query on "mid = ?" both reach this row.
                                            mSmileOblID.save();

                                            Toast.makeText(getActivity(), R.string.zapAdd, Toast.LENGTH_SHORT).show();
                                            // The list is no longer empty, so the placeholder is
                                            // hidden at once.
                                            lnnetsap.setVisibility(View.GONE);
                                        }

                                        // On large and extra-large screens the detail pane is also
                                        // replaced, by MainFragmentPustoy.
                                        if ((screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)||(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )) {
                                            Fragment fragment = MainListFragment.newInstance();
                                            FragmentManager fManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                            // commit only schedules the replacement, so the calls
                                            // below still run on this fragment and its views.
                                            fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                            Fragment fragmentP = MainFragmentPustoy.newInstance();
                                            FragmentManager fManagerP = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransactionP = fManagerP.beginTransaction();
                                            fragmentTransactionP.replace(R.id.detail_fragment_container, fragmentP).commit();
                                        }
                                        else {
                                            Fragment fragment = MainListFragment.newInstance();
                                            FragmentManager fManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                            fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                        }
                                        // Refreshes this instance's list before the scheduled
                                        // replacement runs.
                                        updateUI();
                                    }
                                }
                            })
                    .setNegativeButton("Отмена",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Closes the dialog without saving; pol keeps any value the
                                    // radio group set meanwhile.
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = mDialogBuilder.create();
            alertDialog.show();
        }
        else if (v.getId() == R.id.relfoto) {
            Context context = v.getContext();

            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.prompt, null);

            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
            mDialogBuilder.setView(promptsView);

            final LinearLayout content_last = (LinearLayout) promptsView.findViewById(R.id.content_last);
            final EditText userInput = (EditText) promptsView.findViewById(R.id.input_text);

            final EditText userInputD = (EditText) promptsView.findViewById(R.id.input_d);
            final EditText userInputM = (EditText) promptsView.findViewById(R.id.input_m);
            final EditText userInputG = (EditText) promptsView.findViewById(R.id.input_g);

            TextView tv = (TextView) promptsView.findViewById(R.id.tv);
            tv.setText(R.string.shag1);


                final RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radioGroup);

                userInput.setSelection(userInput.getText().length());

                // Posted for the same reason as in the butStart branch: focus and keyboard work
                // once show() has run.
                userInput.post(new Runnable() {
                    public void run() {
                        userInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

            // Also writes the shared pol field, so a choice here affects the next dialog as well.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case View.NO_ID:
                            Toast.makeText(getActivity().getApplicationContext(), "Ничего не выбрано", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.radioBtn0:
                            pol = "0";
                            break;
                        case R.id.radioBtn1:
                            pol = "1";
                            break;
                    }
                }
            });

            // Day, month and year fields follow the same reset and auto-advance rules as in the
            // butStart branch.
            userInputD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int day;
                    if (!hasFocus) {
                        try {
                            day = Integer.parseInt(userInputD.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputD.setText("1");
                            return;
                        }
                        if ((day < 1) || (day > 31)) {
                            userInputD.setText("1");
                        }
                    }else{
                        userInput.clearFocus();
                        userInputM.clearFocus();
                        userInputG.clearFocus();
                    }
                }
            });

            userInputD.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 2) {
                        userInputM.requestFocus();
                        userInputM.setSelection(userInputM.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            userInputM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int month;
                    if (!hasFocus) {
                        try {
                            month = Integer.parseInt(userInputM.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputM.setText("1");
                            return;
                        }
                        if ((month < 1) || (month > 12)) {
                            userInputM.setText("1");
                        }
                    }else{
                        userInput.clearFocus();
                        userInputD.clearFocus();
                        userInputG.clearFocus();
                    }
                }
            });

            userInputM.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 2) {
                        userInputG.requestFocus();
                        userInputG.setSelection(userInputG.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            userInputG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int year;
                    if (!hasFocus) {
                        try {
                            year = Integer.parseInt(userInputG.getText().toString());
                        } catch (NumberFormatException e) {
                            userInputG.setText("1990");
                            return;
                        }
                        // Reaching the fourth year digit moves focus to content_last and triggers
                        // this check.
                        if ((year < 1900) || (year > 2100))
                            userInputG.setText("1990");
                    }else{
                        userInput.clearFocus();
                        userInputM.clearFocus();
                        userInputD.clearFocus();
                    }
                }
            });

            userInputG.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 4) {
                        content_last.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Not cancelable; only OK or the negative button closes it.
            mDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Pads single digits before validation, as in the butStart
                                    // branch.
                                    if (userInputD.length() == 1) {
                                        String strD = userInputD.getText().toString();
                                        userInputD.setText("0" + strD);
                                    }
                                    if (userInputM.length() == 1) {
                                        String strM = userInputM.getText().toString();
                                        userInputM.setText("0" + strM);
                                    }
                                    String title = userInput.getText().toString();
                                    String day = userInputD.getText().toString();
                                    String month = userInputM.getText().toString();
                                    String year = userInputG.getText().toString();
                                    int randomNum;
                                    int proverkaID;
                                    // Draws candidates until freeMid returns a number not yet used
                                    // as mid.
                                    do {
                                        randomNum = random.nextInt((50000- 1) + 1) + 1;
                                        proverkaID = freeMid(randomNum);
                                    } while (proverkaID == 0);

                                    // On failure a toast is shown and the dialog still closes,
                                    // discarding the input.
                                    if ((title.equals(""))|(day.length()!=2)|(month.length()!=2)|(year.length()!=4))
                                    {
                                        Toast.makeText(getActivity(), getString(R.string.ne_vse_zapol), Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        if(proverkaID!=0) {

                                            Model mSmile = new Model(randomNum, title, day, month, year, pol);
                                            mSmile.save();

                                            // As in the butStart branch, the saved record's mid is
                                            // then overwritten with its row id.
                                            long mSmileID = mSmile.getId();
                                            int intID_0 = Integer.parseInt(Long.toString(mSmileID));
                                            Model mSmileOblID = Model.findById(Model.class, mSmileID);
                                            mSmileOblID.mid = intID_0;
                                            mSmileOblID.save();

                                            Toast.makeText(getActivity(), R.string.zapAdd, Toast.LENGTH_SHORT).show();
                                            lnnetsap.setVisibility(View.GONE);
                                        }

                                        // Large and extra-large screens also reset the detail
                                        // pane.
                                        if ((screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)||(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )) {
                                            Fragment fragment = MainListFragment.newInstance();
                                            FragmentManager fManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                            fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                            Fragment fragmentP = MainFragmentPustoy.newInstance();
                                            FragmentManager fManagerP = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransactionP = fManagerP.beginTransaction();
                                            fragmentTransactionP.replace(R.id.detail_fragment_container, fragmentP).commit();
                                        }
                                        else {
                                            Fragment fragment = MainListFragment.newInstance();
                                            FragmentManager fManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                            fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                        }
                                        // Rebuilds this instance's list before the scheduled
                                        // fragment replacement runs.
                                        updateUI();
                                    }
                                }
                            })
                    .setNegativeButton("Отмена",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = mDialogBuilder.create();
            alertDialog.show();
        }
        else if (v.getId() == R.id.fk1) {
            // Must be set before smile(), because the picker's row click reads it to choose the
            // slot.
            pickerSlot=1;
            smile();
        }
        else if (v.getId() == R.id.buttonRes) {
            // Read before any save, so the second isEmpty check below still describes the state
            // before this click.
            List<BDModel> itemsBDModel = BDModel.listAll(BDModel.class);
            if(itemsBDModel.isEmpty()) {
                // The first constructor argument is 1, followed by the two slots' title, day,
                // month, year and pol.
                BDModel bModel = new BDModel(1, str1, strD1, strM1, strY1, strYP1, str2, strD2, strM2, strY2, strYP2);
                bModel.save();
            }
            BDModel bdPer = BDModel.findById(BDModel.class, 1);
            // With no stored record, the one just saved is looked up by id 1 and handed to the
            // host unchanged.
            if(itemsBDModel.isEmpty()) {
                mCallbacks.onMainSelected(bdPer);
            }
            else {
                // Otherwise the record with id 1 is overwritten with the current slots.
                BDModel bModel = BDModel.findById(BDModel.class, 1);
                bModel.title1 = str1;
                bModel.day1 = strD1;
                bModel.month1 = strM1;
                bModel.year1 = strY1;
                bModel.pol1 = strYP1;

                bModel.title2 = str2;
                bModel.day2 = strD2;
                bModel.month2 = strM2;
                bModel.year2 = strY2;
                bModel.pol2 = strYP2;

                // Set to 1 on every update.
                bModel.mid = 1;
                bModel.save();

                // The host receives the updated record; what it shows next is up to the host.
                mCallbacks.onMainSelected(bModel);
            }
        }
        else if (v.getId() == R.id.fk2) {
            // Slot 2 picker; the same path as fk1 with pickerSlot 2.
            pickerSlot=2;
            smile();
        }
    }

    /**
     * Returns randomNum unchanged when no stored Model has that mid, and 0 when one does. The add
     * dialogs treat 0 as a collision and draw another number. 0 can serve as the marker because the
     * generated numbers run from 1 to 50000. Example: with mids {3, 7} stored, freeMid(7) returns
     * 0 and freeMid(8) returns 8.
     */
    int freeMid(int randomNum) {
        // Loads every stored Model on each call, so each draw in the add loop scans all entries.
        List<Model> searchSmile = Model.listAll(Model.class);
        for (Model ms:searchSmile){
            if(ms.mid==randomNum){
                randomNum=0;
                break;
            }
        }
        return randomNum;
    }

    /**
     * Held in fields so that MainHolder2.onClick, running inside the picker, can close the picker
     * through alertDialogSmile.
     */
    LayoutInflater liSmile;
    View promptsViewSmile;
    AlertDialog alertDialogSmile;
    AlertDialog.Builder mDialogBuilderSmile;

    /**
     * Builds and shows the picker dialog over the current entries. pickerSlot must already be 1 or
     * 2, since the row click reads it.
     */
    private void smile() {
        Context context = getContext();

        liSmile = LayoutInflater.from(context);
        // Inflated from prompt_smile, a layout separate from the add and edit dialogs.
        promptsViewSmile = liSmile.inflate(R.layout.prompt_smile, null);
        mDialogBuilderSmile = new AlertDialog.Builder(context);
        mDialogBuilderSmile.setView(promptsViewSmile);

                        RecyclerView mMainRecyclerSmile = (RecyclerView) promptsViewSmile.findViewById(R.id.main_recycler_view);
                        mMainRecyclerSmile.setLayoutManager(new LinearLayoutManager(getActivity()));

                        List<Model> modelsSmile = ModelLab.get(getActivity()).getModels();
                        // Reversed so the picker shows entries in the same order as the main list.
                        Collections.reverse(modelsSmile);
                        // Given liSmile as its inflater; its holders inflate list_item_main2
                        // through getActivity().
                        MainAdapter2 mAdapterSmile = new MainAdapter2(liSmile, modelsSmile);
                        mMainRecyclerSmile.setAdapter(mAdapterSmile);
                        mAdapterSmile.notifyDataSetChanged();

                        // The picker layout has its own placeholder with the id lnnetsap, shown
                        // only when no Model is stored.
                        LinearLayout lnnetsapSmile = (LinearLayout) promptsViewSmile.findViewById(R.id.lnnetsap);
                        List<Model> itemsboxS = Model.listAll(Model.class);

                        if (itemsboxS.isEmpty()) {
                            lnnetsapSmile.setVisibility(View.VISIBLE);
                        } else {
                            lnnetsapSmile.setVisibility(View.GONE);
                        }
        // The builder is left cancelable, so the back key closes the picker without filling a
        // slot.
        alertDialogSmile = mDialogBuilderSmile.create();
        alertDialogSmile.show();

    }

    /**
     * Backs the main list. Rows come from mFilteredModels, and a row click opens the edit dialog
     * for that entry.
     */
    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainHolder> {

        private final LayoutInflater mInflater;
        private List<Model> mModels;
        List<Model> mFilteredModels;

        /**
         * mFilteredModels starts as the same list object as mModels, so the adapter shows the full
         * list until filter runs.
         */
        public MainAdapter(LayoutInflater inflater, List<Model> models) {
            mInflater = inflater;
            mModels = models;
            mFilteredModels = mModels;
        }


        /**
         * Holds one list row and the Model bound to it; the edit dialog reads and saves that
         * Model.
         */
        public class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView mTitleTextView;
            private Model mModel;
            private TextView date;
            CardView cv;
            ImageView smile_photo;

            public MainHolder(View view) {
                super(view);
                // Clicking anywhere on the row opens the edit dialog.
                view.setOnClickListener(this);

                mTitleTextView = (TextView) view.findViewById(R.id.title);

                date = (TextView) view.findViewById(R.id.date);
                cv = (CardView) view.findViewById(R.id.cv);

                smile_photo = (ImageView) view.findViewById(R.id.smile_photo);
            }

            /**
             * Fills the row from the Model. The last bound Model stays in mModel for the click
             * handler.
             */
            public void bindMain(Model model) {
                mModel = model;
                // Maps "01" to "12" to the twelve month names; any other text, such as "1" or
                // "13", gives an empty name.
                String title = mModel.month.equals("01") ? "Январь" : mModel.month.equals("02") ? "Февраль" : mModel.month.equals("03") ? "Март" : mModel.month.equals("04") ? "Апрель" : mModel.month.equals("05") ? "Май" : mModel.month.equals("06") ? "Июнь" : mModel.month.equals("07") ? "Июль" : mModel.month.equals("08") ? "Август" : mModel.month.equals("09") ? "Сентябрь" : mModel.month.equals("10") ? "Октябрь" : mModel.month.equals("11") ? "Ноябрь" : mModel.month.equals("12") ? "Декабрь" : "";
                // For example, day "07", month "03" and year "1990" give "07", the third month
                // name and "1990" joined by single spaces.
                String date1 =  mModel.day + " "+ title +" " + mModel.year;
                date.setText(date1);
                mTitleTextView.setText(mModel.title);

                AssetManager am = itemView.getContext().getAssets();
                InputStream is = null;
                // The pol value picks the image file, so "0" opens img0.png.
                String str = mModel.pol;
                try {
                    is = am.open("img" + str + ".png");
                } catch (IOException e) {
                    // On failure the stack trace is printed and is stays null.
                    e.printStackTrace();
                }
                Drawable d = Drawable.createFromStream(is, null);
                MainFragment.closeAsset(is);
                smile_photo.setImageDrawable(d);

            }

            /**
             * Opens the edit dialog for the row's Model, prefilled with its values. Saving writes
             * back to the stored record whose id equals mid, and the neutral button deletes it.
             */
            @Override
            public void onClick(View v) {

                Context context = v.getContext();

                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.prompt, null);

                AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);
                mDialogBuilder.setView(promptsView);
                final LinearLayout content_last = (LinearLayout) promptsView.findViewById(R.id.content_last);

                final EditText userInput = (EditText) promptsView.findViewById(R.id.input_text);
                final EditText userInputD = (EditText) promptsView.findViewById(R.id.input_d);
                final EditText userInputM = (EditText) promptsView.findViewById(R.id.input_m);
                final EditText userInputG = (EditText) promptsView.findViewById(R.id.input_g);

                        final RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radioGroup);
                        final RadioButton radioBtn0 = (RadioButton) promptsView.findViewById(R.id.radioBtn0);
                        final RadioButton radioBtn1 = (RadioButton) promptsView.findViewById(R.id.radioBtn1);

                        // Prefills every field from the bound Model.
                        userInput.setText(mModel.title);
                        userInputD.setText(mModel.day);
                        userInputM.setText(mModel.month);
                        userInputG.setText(mModel.year);

                        TextView tv = (TextView) promptsView.findViewById(R.id.tv);
                        // Labels the dialog as an edit; the add dialogs show shag1 instead.
                        tv.setText(R.string.edit);

                        // Places the cursor at the end of each prefilled field.
                        userInput.setSelection(userInput.getText().length());
                        userInputD.setSelection(userInputD.getText().length());
                        userInputM.setSelection(userInputM.getText().length());
                        userInputG.setSelection(userInputG.getText().length());

                // Runs after show(), when the title field can take focus and open the soft
                // keyboard.
                userInput.post(new Runnable() {
                    public void run() {
                        userInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

                // Checks the matching button and sets pol before the listener below is attached,
                // so the prefill fires no listener. If the user leaves the radio untouched, saving
                // keeps the model's pol. A pol other than "0" or "1" checks nothing and leaves pol
                // unchanged.
                if (mModel.pol.equals("0")) {
                    radioBtn0.setChecked(true);
                    pol="0";
                }
                else  if (mModel.pol.equals("1")){
                    radioBtn1.setChecked(true);
                    pol="1";
                }

                // Changes by the user overwrite the shared pol.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case View.NO_ID:
                                Toast.makeText(getActivity().getApplicationContext(), "Ничего не выбрано", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.radioBtn0:
                                pol="0";
                                break;
                            case R.id.radioBtn1:
                                pol="1";
                                break;
                        }
                    }
                });

                // The same reset rule as in the add dialogs: a day that does not parse or lies
                // outside 1 to 31 becomes "1" when the field loses focus.
                userInputD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int day;
                        if (!hasFocus) {
                            try {
                                day = Integer.parseInt(userInputD.getText().toString());
                                            }catch (NumberFormatException e) {
                                                userInputD.setText("1");
                                                return;
                                            }
                            if ((day < 1) || (day > 31)) {
                                        userInputD.setText("1");
                                    }
                        }else{
                            userInput.clearFocus();
                            userInputM.clearFocus();
                            userInputG.clearFocus();
                        }
                    }
                });

                // Moves to the month field once two day characters are present.
                userInputD.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() == 2) {
                            userInputM.requestFocus();
                            userInputM.setSelection(userInputM.getText().length());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // A month that does not parse or lies outside 1 to 12 becomes "1" on focus loss.
                userInputM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int month;
                        if (!hasFocus) {
                            try {
                                month = Integer.parseInt(userInputM.getText().toString());
                            }catch (NumberFormatException e) {
                                userInputM.setText("1");
                                return;
                                }
                            if ((month < 1) || (month > 12)) {
                                userInputM.setText("1");
                            }
                        }else {
                            userInput.clearFocus();
                            userInputD.clearFocus();
                            userInputG.clearFocus();
                        }

                    }
                });

                // Moves to the year field once two month characters are present.
                userInputM.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() == 2) {
                            userInputG.requestFocus();
                            userInputG.setSelection(userInputG.getText().length());
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // A year that does not parse or lies outside 1900 to 2100 becomes "1990" on focus
                // loss.
                userInputG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int year;
                        if (!hasFocus) {
                            try {
                                year = Integer.parseInt(userInputG.getText().toString());
                            }catch (NumberFormatException e) {
                                userInputG.setText("1990");
                                return;
                            }
                            if ((year < 1900) || (year > 2100))
                                    userInputG.setText("1990");
                        }else {
                            userInput.clearFocus();
                            userInputM.clearFocus();
                            userInputD.clearFocus();
                        }
                    }
                });

                // The fourth year digit moves focus to content_last, which runs the year check at
                // once.
                userInputG.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() == 4) {
                            content_last.requestFocus();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                            @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Not cancelable, so only OK, the neutral button or the negative button close it.
                mDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    // Pads single-digit day and month before validation, as in the
                                    // add dialogs.
                                    if (userInputD.length() == 1) {
                                        String strD = userInputD.getText().toString();
                                                userInputD.setText("0" + strD);
                                            }
                                    if (userInputM.length() == 1) {
                                        String strM = userInputM.getText().toString();
                                                userInputM.setText("0" + strM);
                                            }
                                            // The row's title view takes the typed title at once,
                                            // and the title validated below is read back from it.
                                            mTitleTextView.setText(userInput.getText());

                                            String title = mTitleTextView.getText().toString();
                                            String day = userInputD.getText().toString();
                                            String month = userInputM.getText().toString();
                                            String year = userInputG.getText().toString();

                                            // On failure only a toast appears. The updateUI call
                                            // below then rebinds the list from storage, so the row
                                            // shows its stored title again.
                                            if (title.equals("") | day.length() != 2 | month.length() != 2 | year.length() != 4) {

                                                Toast.makeText(getActivity(), getString(R.string.ne_vse_zapol), Toast.LENGTH_SHORT).show();

                                            } else {

                                                // Uses mid as the row id. The add handlers set mid
                                                // to the row id right after saving, so this reaches
                                                // the same record.
                                                Model m1 = Model.findById(Model.class, mModel.mid);
                                                m1.title = title;
                                                m1.day = day;
                                                m1.month = month;
                                                m1.year = year;
                                                // The shared pol field holds the model's value from
                                                // the prefill unless the radio group changed it.
                                                m1.pol = pol;
                                                m1.save();

                                                Toast.makeText(getActivity(), R.string.izm_save, Toast.LENGTH_SHORT).show();

                                                // Large and extra-large screens also get
                                                // MainFragmentPustoy in the detail pane.
                                                if ((screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
                                                    Fragment fragment = MainListFragment.newInstance();
                                                    FragmentManager fManager = getActivity().getSupportFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                                    fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                                    Fragment fragmentP = MainFragmentPustoy.newInstance();
                                                    FragmentManager fManagerP = getActivity().getSupportFragmentManager();
                                                    FragmentTransaction fragmentTransactionP = fManagerP.beginTransaction();
                                                    fragmentTransactionP.replace(R.id.detail_fragment_container, fragmentP).commit();
                                                } else {
                                                    Fragment fragment = MainListFragment.newInstance();
                                                    FragmentManager fManager = getActivity().getSupportFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fManager.beginTransaction();
                                                    fragmentTransaction.replace(R.id.fragmentContainer, fragment).commit();
                                                }
                                            }
                                            // Runs whether or not the input passed validation.
                                            updateUI();
                                        }
                                    })
                            .setNeutralButton("Удалить",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // The delete query compares the mid column with this
                                            // decimal string.
                                            String idConst = Integer.toString(mModel.mid);

                                            List<Model> mSmile = Model.find(Model.class, "mid" + " = ?", idConst);

                                            if (!mSmile.isEmpty()) {
                                                // Deletes every row whose mid matches, and the list
                                                // refreshes only when a match was found. Unlike
                                                // save, no fragment replacement follows.
                                                Model.deleteAll(Model.class, "mid" + " = ?", idConst);
                                                Toast.makeText(getContext().getApplicationContext(), R.string.delet_fav, Toast.LENGTH_SHORT).show();

                                                updateUI();
                                            }

                                        }
                                    })
                            .setNegativeButton("Отмена",
                                    new DialogInterface.OnClickListener() {
                                        // Closes without saving.
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                    // Each row click builds a new dialog; nothing is kept between clicks.
                    AlertDialog alertDialog = mDialogBuilder.create();
                    alertDialog.show();
            }
        }

        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        @Override
        public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_item_main, parent, false);
            return new MainHolder(view);
        }

        /**
         * i indexes mFilteredModels, the filtered list, not mModels.
         */
        @Override
        public void onBindViewHolder(MainHolder mainHolder, int i) {
            Model model = mFilteredModels.get(i);
            mainHolder.bindMain(model);
        }

        @Override
        public int getItemCount() {
            // Counts only the rows that passed the last filter.
            return mFilteredModels.size();
        }

        /**
         * Rebuilds mFilteredModels from copies of the matching entries and leaves mModels intact,
         * so a shorter query can widen the result again. Matching is a case-insensitive substring
         * test on title, and an empty query matches everything. Example: query "ab" matches titles
         * "Abc" and "cab".
         */
        public void filter(String text) {
            mFilteredModels = new ArrayList<>();
            for (Model md : mModels) {
                if (md.title.toLowerCase().contains(text.toLowerCase())) {
                    // A copy keeps the original mid, so the edit dialog opened from a filtered row
                    // still finds the stored record.
                    mFilteredModels.add(new Model(md.mid, md.title,md.day,md.month,md.year,md.pol));
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Only mModels changes; the shown rows follow once filter runs again, since
         * mFilteredModels still points at the earlier list and no change is notified.
         */
        public void setModels(List<Model> models) {
            mModels = models;

        }
    }

    /**
     * Backs the picker list. A row click copies that entry into the slot named by pickerSlot, then
     * closes the picker.
     */
    class MainAdapter2 extends RecyclerView.Adapter<MainAdapter2.MainHolder2> {

        private final LayoutInflater mInflater;
        private List<Model> mModels;
        List<Model> mFilteredModels;

        public MainAdapter2(LayoutInflater inflater, List<Model> models) {
            mInflater = inflater;
            mModels = models;
            mFilteredModels = mModels;
        }

        /**
         * Holds one picker row; its click fills a slot in the enclosing fragment.
         */
        class MainHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView mTitleTextView;
            private Model mModel;
            private TextView date;
            CardView cv;
            ImageView smile_photo;

            public MainHolder2(View view) {
                super(view);
                view.setOnClickListener(this);

                mTitleTextView = (TextView) view.findViewById(R.id.title);

                date = (TextView) view.findViewById(R.id.date);
                cv = (CardView) view.findViewById(R.id.cv);

                smile_photo = (ImageView) view.findViewById(R.id.smile_photo);
            }

            /**
             * Binds the same way as MainHolder.bindMain: month name, joined date text and the pol
             * image.
             */
            public void bindMain(Model model) {
                mModel = model;

                // Maps "01" to "12" to a month name; anything else gives an empty name.
                String title = mModel.month.equals("01") ? "Январь" : mModel.month.equals("02") ? "Февраль" : mModel.month.equals("03") ? "Март" : mModel.month.equals("04") ? "Апрель" : mModel.month.equals("05") ? "Май" : mModel.month.equals("06") ? "Июнь" : mModel.month.equals("07") ? "Июль" : mModel.month.equals("08") ? "Август" : mModel.month.equals("09") ? "Сентябрь" : mModel.month.equals("10") ? "Октябрь" : mModel.month.equals("11") ? "Ноябрь" : mModel.month.equals("12") ? "Декабрь" : "";
                String date1 =  mModel.day + " "+ title +" " + mModel.year;
                date.setText(date1);
                mTitleTextView.setText(mModel.title);

                AssetManager am = itemView.getContext().getAssets();
                InputStream is = null;
                String str = mModel.pol;
                // Opens "img" + pol + ".png"; on IOException the stack trace is printed and is
                // stays null.
                try {
                    is = am.open("img" + str + ".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Drawable d = Drawable.createFromStream(is, null);
                MainFragment.closeAsset(is);
                smile_photo.setImageDrawable(d);
            }

            /**
             * Fills slot 1 or 2 depending on pickerSlot, which fk1 or fk2 set before the picker
             * opened. The slot title uses colorPrimaryDark2 when pol is "0" and colorH for any other
             * value.
             */
            @Override
            public void onClick(View v) {


                // Slot 1 takes the title, date parts and pol of the tapped entry.
                if (pickerSlot == 1) {
                        str1 = mModel.title;
                        strD1 = mModel.day;
                        strM1 = mModel.month;
                        strY1 = mModel.year;
                        strYP1=mModel.pol;
                        if (mModel.pol.equals("0")) {
                            t1.setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
                        }else {
                            t1.setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
                        }

                        t1.setText(str1);
                        // The placeholder is hidden, and photvib1 shows the entry's image below.
                        photo1.setVisibility(View.GONE);

                    // Loads the same asset the row shows for this entry's pol.
                    AssetManager am = v.getContext().getAssets();
                    InputStream is = null;

                       String str = mModel.pol;
                    try {
                        is = am.open("img" + str + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Drawable d = Drawable.createFromStream(is, null);
                    MainFragment.closeAsset(is);
                    photvib1.setImageDrawable(d);


                }else if (pickerSlot == 2) {
                        // Slot 2 takes the tapped entry's values the same way as slot 1.
                        str2 = mModel.title;
                        strD2 = mModel.day;
                        strM2 = mModel.month;
                        strY2 = mModel.year;
                        strYP2 = mModel.pol;

                        // Colour rule as in slot 1: colorPrimaryDark2 for pol "0", colorH
                        // otherwise.
                        if (mModel.pol.equals("0")) {
                            t2.setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorPrimaryDark2)));
                        }else {
                            t2.setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.colorH)));
                        }

                        t2.setText(str2);
                        photo2.setVisibility(View.GONE);

                    // Loads "img" + pol + ".png" for slot 2's image.
                    AssetManager am = v.getContext().getAssets();
                    InputStream is = null;

                    String str = mModel.pol;
                    try {
                        is = am.open("img" + str + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Drawable d = Drawable.createFromStream(is, null);
                    MainFragment.closeAsset(is);
                    photvib2.setImageDrawable(d);
                }

                // The button shows only when both slots have a title. For example, after picking
                // only slot 1, str2 is still "" from onCreateView and the button stays hidden.
                if((str1.equals("")) || (str2.equals(""))){
                    buttonRes.setVisibility(View.GONE);

                }else {
                    buttonRes.setVisibility(View.VISIBLE);
                }

                // Closes the picker through the shared dialog field set in smile().
                alertDialogSmile.cancel();
            }
        }

        @Override
        public MainHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated from list_item_main2, the picker's own row layout.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_item_main2, parent, false);
            return new MainHolder2(view);
        }

        @Override
        public void onBindViewHolder(MainHolder2 mainHolder2, int i) {

            // i indexes mFilteredModels, which equals the full list until filter runs.
            Model item = mFilteredModels.get(i);
            mainHolder2.bindMain(item);
        }

        @Override
        public int getItemCount() {
            return mFilteredModels.size();
        }

        /**
         * Same as MainAdapter.filter: case-insensitive substring match on title, keeping copies
         * and leaving mModels intact.
         */
        public void filter(String text) {
            mFilteredModels = new ArrayList<>();
            for (Model md : mModels) {
                if (md.title.toLowerCase().contains(text.toLowerCase())) {
                    mFilteredModels.add(new Model(md.mid, md.title,md.day,md.month,md.year,md.pol));
                }
            }
            notifyDataSetChanged();
        }
        /**
         * Replaces only mModels; the rows shown change once filter runs again.
         */
        public void setModels(List<Model> models) {
            mModels = models;

        }
    }
}
