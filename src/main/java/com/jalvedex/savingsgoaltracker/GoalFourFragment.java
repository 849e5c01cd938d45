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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

	/**
	 * Portrait screen for one goal and its notes, stored in a preferences file only this screen
	 * uses.
	 */
	public class GoalFourFragment extends Fragment {

		private InterstitialAd mInterstitialAd;

		EditText editText;
		EditText editText2;
		SharedPreferences sharedpreferences;
		public static final String MyPREFERENCES = "GoalFourPrefs";
		public static final String goal = "goalfour";
		public static final String notes = "notes";
	
		public void save(){

			//turn values into strings
			String one = editText.getText().toString();
			String two = editText2.getText().toString();

			//create shared preference and name it "MyPREFERENCES"
			sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

			//prepare to write to the shared pref
			SharedPreferences.Editor editor = sharedpreferences.edit();

			//edit the values
			editor.putString(goal, one);
			editor.putString(notes, two);
			// apply returns before the disk write ends; reads in this process already see the
			// values.
			editor.apply();

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			//set the alert button
			builder.setPositiveButton("Saved!", new DialogInterface.OnClickListener(){
				// Tapping only closes the dialog.
				public void onClick(DialogInterface dialog, int which){
					
				}
			});
			//create the dialog
			builder.show();
		}
	
		/**
		 * Needs editText and editText2 bound first; onCreateView calls it right after
		 * findViewById.
		 */
		public void load(){
			//retrieve shared preference with the name "MyPREFERENCES"
			sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

			//get the values
			String one = sharedpreferences.getString(goal, null);
			String two = sharedpreferences.getString(notes, null);

			//set the values to their respective editViews
			editText.setText(one);
			// Missing keys come back null and leave the fields blank.
			editText2.setText(two);
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
			menuInflater.inflate(R.menu.saveoptions, menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {
				case R.id.action_save:
					save();
					// The save has already run, so showing or skipping the ad never affects what
					// is stored.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						Log.d("TAG", "The interstitial wasn't loaded yet.");
					}
					return true;
			}

			return super.onOptionsItemSelected(item);
		}

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  	// Inflate the layout for this fragment
	  	View v = inflater.inflate(R.layout.fragment_goal_four, container,
	  	  false);
		  getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		  //retain this fragment instance across configuration changes
		  setRetainInstance(true);

		  editText = v.findViewById(R.id.editText);
		  editText2 = v.findViewById(R.id.editText2);
	
			//run load method above
			load();
		  //allow this fragment to display the overflow menu
	  	setHasOptionsMenu(true);
	  	

		  // Prepare an AdMob interstitial object for display on this fragment screen
		  mInterstitialAd = new InterstitialAd(getActivity());
		  // A fresh ad is requested on every view creation; the menu handler assumes this field is
		  // set.
		  mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		  mInterstitialAd.loadAd(new AdRequest.Builder().build());

			return v;


		}
		  	
	  	

		}
