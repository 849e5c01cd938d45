/*
 * Holds one savings goal's form of twelve editable fields and three text fields in landscape,
 * storing them in a private preferences file. onCreateView binds the views, load restores the
 * saved text, and loadBudget then sets the first text field to the goal amount kept in another
 * preferences file. The options menu runs calculate, which measures the sum of the last four
 * inputs against the goal, or save, which stores all fifteen values and then shows an interstitial
 * ad if it has loaded.
 */
package com.jalvedex.savingsgoaltracker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TransactionGoalThreeFragment extends Fragment {

    /**
     * Bound in onCreateView; they map in order to keys player1 to player12 in save and load, and
     * only editText9 to editText12 feed calculate.
     */
    EditText editText;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    EditText editText6;
    EditText editText7;
    EditText editText8;
    EditText editText9;
    EditText editText10;
    EditText editText11;
    EditText editText12;
    /**
     * textView is the goal amount that calculate divides by; textView2 and textView3 take its
     * results, and the three are saved under player13 to player15.
     */
    TextView  textView;
    TextView textView2;
    TextView textView3;
    /**
     * MyPREFERENCES is written by save and read by load; SavingsPREFERENCES is only read, by
     * loadBudget, using the key in goal.
     */
    public static final String MyPREFERENCES = "TransThreePrefs" ;
    public static final String SavingsPREFERENCES = "GoalThreePrefs" ;
    SharedPreferences sharedpreferences;
    SharedPreferences sharedpreferences2;
    /**
     * Key playerN stores the Nth view: editText through editText12, then textView, textView2,
     * textView3.
     */
    public static final String player1 = "player1";
    public static final String player2 = "player2";
    public static final String player3 = "player3";
    public static final String player4 = "player4";
    public static final String player5 = "player5";
    public static final String player6 = "player6";
    public static final String player7 = "player7";
    public static final String player8 = "player8";
    public static final String player9 = "player9";
    public static final String player10 = "player10";
    public static final String player11 = "player11";
    public static final String player12 = "player12";
    public static final String player13 = "player13";
    public static final String player14 = "player14";
    public static final String player15 = "player15";
    public static final String goal = "goalthree";
    /**
     * Created and loaded in onCreateView; the save branch shows it only when isLoaded returns
     * true.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Overwrites all stored values with the fifteen views' current text, including the result
     * fields as last displayed, and confirms with a dialog.
     */
    public void save(){
        String p1 = editText.getText().toString();
        String p2 = editText2.getText().toString();
        String p3 = editText3.getText().toString();
        String p4 = editText4.getText().toString();
        String p5 = editText5.getText().toString();
        String p6 = editText6.getText().toString();
        String p7 = editText7.getText().toString();
        String p8 = editText8.getText().toString();
        String p9 = editText9.getText().toString();
        String p10 = editText10.getText().toString();
        String p11 = editText11.getText().toString();
        String p12 = editText12.getText().toString();
        String p13 = textView.getText().toString();
        String p14 = textView2.getText().toString();
        String p15 = textView3.getText().toString();


        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES,  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(player1, p1);
        editor.putString(player2, p2);
        editor.putString(player3, p3);
        editor.putString(player4, p4);
        editor.putString(player5, p5);
        editor.putString(player6, p6);
        editor.putString(player7, p7);
        editor.putString(player8, p8);
        editor.putString(player9, p9);
        editor.putString(player10, p10);
        editor.putString(player11, p11);
        editor.putString(player12, p12);
        editor.putString(player13, p13);
        editor.putString(player14, p14);
        editor.putString(player15, p15);

        // apply makes the new values visible in memory at once and persists them in the
        // background, so a later load sees them.
        editor.apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The dialog consists of this button alone; with an empty listener a tap simply dismisses
        // it.
        builder.setPositiveButton("Saved!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    /**
     * Puts the saved text back into all fifteen views; an absent key gives null, shown by a
     * TextView as empty, so an unsaved screen opens blank.
     */
    public void load(){
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String sharedPrefPlayer1 = sharedpreferences.getString(player1, null);
        String sharedPrefPlayer2 = sharedpreferences.getString(player2 , null);
        String sharedPrefPlayer3 = sharedpreferences.getString(player3 , null);
        String sharedPrefPlayer4 = sharedpreferences.getString(player4 , null);
        String sharedPrefPlayer5 = sharedpreferences.getString(player5 , null);
        String sharedPrefPlayer6 = sharedpreferences.getString(player6 , null);
        String sharedPrefPlayer7 = sharedpreferences.getString(player7 , null);
        String sharedPrefPlayer8 = sharedpreferences.getString(player8 , null);
        String sharedPrefPlayer9 = sharedpreferences.getString(player9 , null);
        String sharedPrefPlayer10 = sharedpreferences.getString(player10 , null);
        String sharedPrefPlayer11 = sharedpreferences.getString(player11 , null);
        String sharedPrefPlayer12 = sharedpreferences.getString(player12 , null);
        String sharedPrefPlayer13 = sharedpreferences.getString(player13 , null);
        String sharedPrefPlayer14 = sharedpreferences.getString(player14 , null);
        String sharedPrefPlayer15 = sharedpreferences.getString(player15 , null);


        editText.setText(sharedPrefPlayer1);
        editText2.setText(sharedPrefPlayer2);
        editText3.setText(sharedPrefPlayer3);
        editText4.setText(sharedPrefPlayer4);
        editText5.setText(sharedPrefPlayer5);
        editText6.setText(sharedPrefPlayer6);
        editText7.setText(sharedPrefPlayer7);
        editText8.setText(sharedPrefPlayer8);
        editText9.setText(sharedPrefPlayer9);
        editText10.setText(sharedPrefPlayer10);
        editText11.setText(sharedPrefPlayer11);
        editText12.setText(sharedPrefPlayer12);
        textView.setText(sharedPrefPlayer13);
        textView2.setText(sharedPrefPlayer14);
        textView3.setText(sharedPrefPlayer15);
    }
    /**
     * Overrides the value load placed in textView with the stored goal; if no goal is stored the
     * field becomes blank and calculate fails to parse it.
     */
    public void loadBudget(){
        sharedpreferences2 = getActivity().getSharedPreferences(SavingsPREFERENCES, Context.MODE_PRIVATE);

        textView.setText(sharedpreferences2.getString(goal, null));
    }

    @Override
    public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options, menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Any empty or non-numeric parsed field makes Double.parseDouble throw; all five parses
        // come before the first setText, so the result fields keep their old text.
        if (id == R.id.action_calculate) {
            try {
                calculate();
            } catch (NumberFormatException e) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("Enter a number in each of the last four fields, and save a goal first.")
                        .setPositiveButton("OK", null).show();
            }
            // Treated as handled whether the calculation worked or not.
            return true;
        }
        if (id == R.id.action_save) {
            save();
            // The save is already applied; when the ad is not loaded yet, only a debug message is
            // logged.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * For instance inputs 40, 40, 10 and 10 sum to 100; with a goal of 250 this gives percentSaved
     * 0.4 and remainingMoney 150.0.
     */
    public void calculate(){
        //read values from edittext
        double editTextValue9 = Double.parseDouble(editText9.getText().toString());
        double editTextValue10 = Double.parseDouble(editText10.getText().toString());
        double editTextValue11 = Double.parseDouble(editText11.getText().toString());
        double editTextValue12 = Double.parseDouble(editText12.getText().toString());
        double textViewValue = Double.parseDouble(textView.getText().toString());

        double total = editTextValue9 + editTextValue10 + editTextValue11 +editTextValue12;
        // A fraction between goal and total, not times 100; a zero goal produces Infinity, or NaN
        // with a zero total, with no exception thrown.
        double percentSaved = total / textViewValue;
        // Turns negative when the total exceeds the goal, e.g. goal 90 and total 100 give -10.0.
        double remainingMoney = textViewValue - total;
        textView2.setText(Double.toString(percentSaved));
        textView3.setText(Double.toString(remainingMoney));
    }

    /**
     * Binding comes first because load and loadBudget write into the views directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_transaction_goal_three, container, false);

        editText = v.findViewById(R.id.editText39);
        editText2 = v.findViewById(R.id.editText50);
        editText3 = v.findViewById(R.id.editText51);
        editText4 = v.findViewById(R.id.editText52);
        editText5 = v.findViewById(R.id.editText47);
        editText6 = v.findViewById(R.id.editText59);
        editText7 = v.findViewById(R.id.editText60);
        editText8 = v.findViewById(R.id.editText61);
        editText9 = v.findViewById(R.id.editText48);
        editText10 = v.findViewById(R.id.editText68);
        editText11 = v.findViewById(R.id.editText69);
        editText12 = v.findViewById(R.id.editText70);
        textView = v.findViewById(R.id.textView8);
        textView2 = v.findViewById(R.id.textView10);
        textView3 = v.findViewById(R.id.textView12);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The instance is retained across configuration changes, but each new view runs
        // onCreateView again, repeating every step below.
        setRetainInstance(true);
        // Required for onCreateOptionsMenu to run; otherwise calculate and save are unreachable.
        setHasOptionsMenu(true);
        // loadBudget runs after load so the goal amount, not the saved copy of textView, is what
        // remains displayed.
        load();
        loadBudget();

        // Every view creation builds a new interstitial and request; loading completes
        // asynchronously, so the save branch checks isLoaded first.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        return v;


    }
}
