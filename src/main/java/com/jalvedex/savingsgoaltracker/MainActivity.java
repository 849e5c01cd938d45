/*
 * Hosts every screen in a single container: on first creation it shows goal one, and each entry of
 * the screens menu builds a fragment of the chosen class and swaps it in through show(). Menu
 * items it does not recognise, such as a fragment's save or calculate entries, go to the base
 * class, which passes them on to the fragment on screen.
 */
package com.jalvedex.savingsgoaltracker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher activity: one fragment container, and an options menu that moves between the five
 * goal screens and the five transaction sheets.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a recreation (a sheet asks for landscape) the fragment manager restores the screen
        // shown, so a new goal screen is added only the first time.
        if (savedInstanceState == null) {
            show(new GoalOneFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.screens, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        // Every selection builds a new instance, even of the screen already shown, so that screen
        // reads its stored values again.
        switch (item.getItemId()) {
            case R.id.goal_one: fragment = new GoalOneFragment(); break;
            case R.id.goal_two: fragment = new GoalTwoFragment(); break;
            case R.id.goal_three: fragment = new GoalThreeFragment(); break;
            case R.id.goal_four: fragment = new GoalFourFragment(); break;
            case R.id.goal_five: fragment = new GoalFiveFragment(); break;
            case R.id.transactions_one: fragment = new TransactionGoalOneFragment(); break;
            case R.id.transactions_two: fragment = new TransactionGoalTwoFragment(); break;
            case R.id.transactions_three: fragment = new TransactionGoalThreeFragment(); break;
            case R.id.transactions_four: fragment = new TransactionGoalFourFragment(); break;
            case R.id.transactions_five: fragment = new TransactionGoalFiveFragment(); break;
            default: return super.onOptionsItemSelected(item);
        }
        show(fragment);
        return true;
    }

    /**
     * replace removes whatever fragment sits in the container, so only one screen is attached
     * there at a time; commit runs later on the main thread, which is why the test idles the
     * looper before looking the fragment up.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
