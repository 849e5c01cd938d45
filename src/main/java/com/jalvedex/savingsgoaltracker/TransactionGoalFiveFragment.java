/*
 * Records twelve transaction values for goal five, compares the last four against the goal amount
 * and stores the whole screen. load() and save() pair each EditText and each of the three
 * TextViews with the string keys player1 to player15 in the private "TransFivePrefs" file.
 * loadBudget() then overwrites the first TextView with the goal that GoalFiveFragment saved in
 * "GoalFivePrefs". The calculate item sums fields nine to twelve and writes the spent fraction and
 * the remaining amount into the second and third TextViews. The save item stores everything and
 * shows an interstitial ad if one is loaded.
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

public class TransactionGoalFiveFragment extends Fragment {

        private InterstitialAd mInterstitialAd;

        /**
         * These are bound in onCreateView to view IDs that do not follow their numbering, for
         * example editText to editText39 and editText9 to editText48. save, load and calculate
         * refer only to these field names.
         */
        EditText editText, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, editText12;
        /**
         * textView holds the budget, textView2 the spent fraction and textView3 the remaining
         * amount after calculate() runs. All three are saved along with the fields.
         */
        TextView textView, textView2, textView3;

        SharedPreferences sharedpreferences;
        /**
         * A separate handle for the goal file, so reading the budget leaves the transaction
         * preferences handle untouched.
         */
        SharedPreferences sharedpreferences2;
        public static final String MyPREFERENCES = "TransFivePrefs";
        /**
         * This matches the file name GoalFiveFragment uses for its own preferences, which is how
         * the budget reaches this screen.
         */
        public static final String SavingsPREFERENCES = "GoalFivePrefs";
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
         * The same key that GoalFiveFragment saves its goal under.
         */
        public static final String goal = "goalfive";

        public void save(){

                //turn values into strings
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
                // Reading the TextViews too keeps the last budget, fraction and remainder shown
                // together with the entered values.
                String p13 = textView.getText().toString();
                String p14 = textView2.getText().toString();
                String p15 = textView3.getText().toString();



                //create shared preference and name it "MyPREFERENCES"
                sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                //prepare to write to the shared pref
                SharedPreferences.Editor editor = sharedpreferences.edit();

                //edit the values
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

                // A single apply() commits all fifteen puts together.
                editor.apply();

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                //set the alert button
                builder.setPositiveButton("Saved!", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){

                        }
                });
                //create the dialog
                builder.show();
        }

        public void load(){
                //retrieve shared preference with the name "MyPREFERENCES"
                sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                //get the values
                String p1 = sharedpreferences.getString(player1, null);
                String p2 = sharedpreferences.getString(player2, null);
                String p3 = sharedpreferences.getString(player3, null);
                String p4 = sharedpreferences.getString(player4, null);
                String p5 = sharedpreferences.getString(player5, null);
                String p6 = sharedpreferences.getString(player6, null);
                String p7 = sharedpreferences.getString(player7, null);
                String p8 = sharedpreferences.getString(player8, null);
                String p9 = sharedpreferences.getString(player9, null);
                String p10 = sharedpreferences.getString(player10, null);
                String p11 = sharedpreferences.getString(player11, null);
                String p12 = sharedpreferences.getString(player12, null);
                String p13 = sharedpreferences.getString(player13, null);
                String p14 = sharedpreferences.getString(player14, null);
                // Keys that were never saved come back as null and show as empty text.
                String p15 = sharedpreferences.getString(player15, null);



                //set the values to their respective editViews
                editText.setText(p1);
                editText2.setText(p2);
                editText3.setText(p3);
                editText4.setText(p4);
                editText5.setText(p5);
                editText6.setText(p6);
                editText7.setText(p7);
                editText8.setText(p8);
                editText9.setText(p9);
                editText10.setText(p10);
                editText11.setText(p11);
                editText12.setText(p12);
                // onCreateView calls loadBudget() right after this, which replaces this saved copy
                // with the current goal from GoalFivePrefs.
                textView.setText(p13);
                textView2.setText(p14);
                textView3.setText(p15);
        }

        /**
         * If no goal was ever saved, getString returns null and textView shows empty text.
         * calculate() then fails to parse it, and the menu handler shows its prompt dialog.
         */
        public void loadBudget(){
                //retrieve shared preference with the name "SavingsPREFERENCES"
                sharedpreferences2 = getActivity().getSharedPreferences(SavingsPREFERENCES, Context.MODE_PRIVATE);

                //set the goal to its view
                textView.setText(sharedpreferences2.getString(goal, null));
        }



        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.options, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                int id = item.getItemId();
                // The result of calculate is not persisted until save is chosen.
                if (id == R.id.action_calculate) {
                        try {
                                calculate();
                        } catch (NumberFormatException e) {
                                // Double.parseDouble throws NumberFormatException on empty or
                                // non-numeric text in any of the four fields or in the budget, and
                                // this dialog is shown instead. Every parse happens before any
                                // setText, so neither result view changes in that case.
                                new AlertDialog.Builder(getActivity())
                                                .setMessage("Enter a number in each of the last four fields, and save a goal first.")
                                                .setPositiveButton("OK", null).show();
                        }
                } else if (id == R.id.action_save) {
                        save();
                        if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                        } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                } else {
                        return super.onOptionsItemSelected(item);
                }

                // Both handled items report the event as consumed.
                return true;
        }



        public void calculate(){
                double t9 = Double.parseDouble(editText9.getText().toString());
                double t10 = Double.parseDouble(editText10.getText().toString());
                double t11 = Double.parseDouble(editText11.getText().toString());
                double t12 = Double.parseDouble(editText12.getText().toString());
                // The budget comes from textView, which loadBudget() filled from the goal screen,
                // so the saved goal must be a number.
                double budget = Double.parseDouble(textView.getText().toString());

                double total = t9+t10+t11+t12;
                // This is a fraction, not a percentage. For 10, 20, 30 and 40 with a budget of
                // 200, total is 100.0, percent is 0.5 and rem is 100.0. Because this is
                // floating-point division, a budget of 0 gives Infinity, or NaN when total is also
                // 0, and throws no exception.
                double percent = total/budget;
                double rem = budget-total;

                // Double.toString writes the raw value, such as "0.5" or "100.0", with no rounding
                // or formatting.
                textView2.setText(Double.toString(percent));
                textView3.setText(Double.toString(rem));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Inflate the layout for this fragment
                View v = inflater.inflate(R.layout.fragment_transaction_goal_five, container,
                        false);

                // save and load pair their keys with these fields, so changing a binding changes
                // which saved value appears in which view.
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


                // This locks the activity to landscape, while GoalFiveFragment locks it to
                // portrait, so moving between the two screens changes the orientation.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


                //retain this fragment instance across configuration changes
                setRetainInstance(true);

                //enables overflow menu for fragment
                setHasOptionsMenu(true);

                //run load method above
                load();
                // This must follow load(); otherwise the saved copy of player13 would replace the
                // current goal.
                loadBudget();

                // Prepare an AdMob interstitial object for display on this fragment screen
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                return v;


        }


}
