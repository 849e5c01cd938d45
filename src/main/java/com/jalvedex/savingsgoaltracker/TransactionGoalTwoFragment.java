/*
 * Keeps a savings-goal transaction sheet: twelve text fields plus three text views whose contents
 * are written to and read back from the "TransTwoPrefs" preferences file. onCreateView binds the
 * views, restores the saved values, then replaces the goal view with the goal stored under
 * "goaltwo" in "GoalTwoPrefs". The options menu drives the rest: Calculate sums the last four
 * fields against that goal and writes the ratio and the remaining amount into the other two views.
 * Save stores all fifteen values and then shows an interstitial ad if one has finished loading.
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

public class TransactionGoalTwoFragment extends Fragment {

    /**
     * This screen's values live in MyPREFERENCES, while SavingsPREFERENCES is only read, for the
     * goal under the key goal.
     */
    public static final String MyPREFERENCES = "TransTwoPrefs";
    public static final String SavingsPREFERENCES = "GoalTwoPrefs";
    public static final String goal = "goaltwo";
    /**
     * Keys player1 to player12 pair with editText to editText12 in order, and player13 to player15
     * pair with textView, textView2 and textView3.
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

    /**
     * All are bound in onCreateView; editText9 to editText12 are the amounts that calculate adds
     * up.
     */
    EditText editText, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, editText12;
    /**
     * textView holds the goal amount, textView2 the collected-to-goal ratio, and textView3 the
     * amount still missing.
     */
    TextView textView, textView2, textView3;
    SharedPreferences sharedpreferences, sharedpreferences2;
    private InterstitialAd mInterstitialAd;

    public void save() {

        String str = editText.getText().toString();
        String str2 = editText2.getText().toString();
        String str3 = editText3.getText().toString();
        String str4 = editText4.getText().toString();
        String str5 = editText5.getText().toString();
        String str6 = editText6.getText().toString();
        String str7 = editText7.getText().toString();
        String str8 = editText8.getText().toString();
        String str9 = editText9.getText().toString();
        String str10 = editText10.getText().toString();
        String str11 = editText11.getText().toString();
        String str12 = editText12.getText().toString();
        // The goal, ratio and remaining values are saved too, so a reload shows the last
        // calculated figures.
        String str13 = textView.getText().toString();
        String str14 = textView2.getText().toString();
        String str15 = textView3.getText().toString();

        //Allows for saving of information for specified fields upon a button press
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(player1, str);
        editor.putString(player2, str2);
        editor.putString(player3, str3);
        editor.putString(player4, str4);
        editor.putString(player5, str5);
        editor.putString(player6, str6);
        editor.putString(player7, str7);
        editor.putString(player8, str8);
        editor.putString(player9, str9);
        editor.putString(player10, str10);
        editor.putString(player11, str11);
        editor.putString(player12, str12);
        editor.putString(player13, str13);
        editor.putString(player14, str14);
        editor.putString(player15, str15);
        // apply queues the write without waiting for it to reach disk, so the confirmation dialog
        // appears straight away.
        editor.apply();

        // The dialog has no message, only a button labelled "Saved!" whose empty listener simply
        // lets the tap close it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setPositiveButton("Saved!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();

    }

    //Allows for loading of information for specified fields
    public void load() {
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // A key that was never saved yields null, which is passed to setText as is.
        String str = sharedpreferences.getString(player1, null);
        String str2 = sharedpreferences.getString(player2, null);
        String str3 = sharedpreferences.getString(player3, null);
        String str4 = sharedpreferences.getString(player4, null);
        String str5 = sharedpreferences.getString(player5, null);
        String str6 = sharedpreferences.getString(player6, null);
        String str7 = sharedpreferences.getString(player7, null);
        String str8 = sharedpreferences.getString(player8, null);
        String str9 = sharedpreferences.getString(player9, null);
        String str10 = sharedpreferences.getString(player10, null);
        String str11 = sharedpreferences.getString(player11, null);
        String str12 = sharedpreferences.getString(player12, null);
        String str13 = sharedpreferences.getString(player13, null);
        String str14 = sharedpreferences.getString(player14, null);
        String str15 = sharedpreferences.getString(player15, null);

        editText.setText(str);
        editText2.setText(str2);
        editText3.setText(str3);
        editText4.setText(str4);
        editText5.setText(str5);
        editText6.setText(str6);
        editText7.setText(str7);
        editText8.setText(str8);
        editText9.setText(str9);
        editText10.setText(str10);
        editText11.setText(str11);
        editText12.setText(str12);
        textView.setText(str13);
        textView2.setText(str14);
        textView3.setText(str15);

    }

    //Loads the savings goal stored in the goal preferences
    public void loadBudget() {
        sharedpreferences2 = getActivity().getSharedPreferences(SavingsPREFERENCES, Context.MODE_PRIVATE);

        // Called after load, so this replaces the goal that load put into textView with the one
        // from the goal preferences.
        textView.setText(sharedpreferences2.getString(goal, null));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.options, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        boolean isSelected = true;

        int id = item.getItemId();

        // Parse failures inside calculate are turned into a dialog here, so a bad entry never
        // crashes the menu action.
        if (id == R.id.action_calculate) {

            try {
                // Empty or non-numeric text in any of the four amount fields or in the goal view
                // makes Double.parseDouble throw NumberFormatException. This includes a goal that
                // was never saved.
                calculate();
            } catch (NumberFormatException e) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("Enter a number in each of the last four fields, and save a goal first.")
                        .setPositiveButton("OK", null).show();
            }

        } else if (id == R.id.action_save) {

            // Values are stored before the ad is shown, so they are saved whether or not an ad is
            // ready.
            save();

            // The ad request starts in onCreateView and may not have finished; in that case the
            // tap only saves and logs.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {

            // Any other menu item goes to the base class, and its result becomes this method's
            // return value.
            isSelected = super.onOptionsItemSelected(item);
        }

        return isSelected;
    }

    public void calculate(){

        double d9 = Double.parseDouble(editText9.getText().toString());
        double d10 = Double.parseDouble(editText10.getText().toString());
        double d11 = Double.parseDouble(editText11.getText().toString());
        double d12 = Double.parseDouble(editText12.getText().toString());
        double goalAmount = Double.parseDouble(textView.getText().toString());

        // Example: amounts 100, 50, 25 and 25 give 200 collected. With a goal of 800, result is
        // 0.25 and remaining is 600.0.
        double collectedSavings = d9 + d10 + d11 + d12;
        // A goal of 0 does not throw; floating-point division gives Infinity, or NaN when the
        // amounts also sum to 0.
        double result = collectedSavings / goalAmount;
        double remainingSavings = goalAmount - collectedSavings;

        // Double.toString writes values such as "0.25" and "600.0", which is the text save stores
        // and load restores.
        textView2.setText(Double.toString(result));
        textView3.setText(Double.toString(remainingSavings));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_transaction_goal_two, container, false);

        editText = rootView.findViewById(R.id.editText39);
        editText2 = rootView.findViewById(R.id.editText50);
        editText3 = rootView.findViewById(R.id.editText51);
        editText4 = rootView.findViewById(R.id.editText52);
        editText5 = rootView.findViewById(R.id.editText47);
        editText6 = rootView.findViewById(R.id.editText59);
        editText7 = rootView.findViewById(R.id.editText60);
        editText8 = rootView.findViewById(R.id.editText61);
        editText9 = rootView.findViewById(R.id.editText48);
        editText10 = rootView.findViewById(R.id.editText68);
        editText11 = rootView.findViewById(R.id.editText69);
        editText12 = rootView.findViewById(R.id.editText70);
        textView = rootView.findViewById(R.id.textView8);
        textView2 = rootView.findViewById(R.id.textView10);
        textView3 = rootView.findViewById(R.id.textView12);

        // Forces the hosting activity into landscape whenever this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The retained instance survives configuration changes; options menu callbacks only arrive
        // after setHasOptionsMenu(true).
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // Order matters: loadBudget must run after load so the goal from the goal preferences wins
        // over the one saved with this sheet.
        load();
        loadBudget();

        // A new interstitial is created and requested each time the view is built, and
        // onOptionsItemSelected relies on this field being set.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        return rootView;

    }
}
