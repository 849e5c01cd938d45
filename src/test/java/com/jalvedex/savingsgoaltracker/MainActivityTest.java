/*
 * Drives the app under Robolectric as a user would: each test builds a fresh MainActivity, moves
 * between screens by clicking menu items on its shadow, types into views found by id and reads
 * them back. The helpers open, type, text and save hold the shared steps, and save also checks the
 * confirmation dialog and the log line left when no ad is loaded. Robolectric gives each test
 * fresh storage, so round trips are checked by leaving a screen and opening it again, which makes
 * a new fragment load from preferences.
 */
package com.jalvedex.savingsgoaltracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Goes through the app as a user does: from MainActivity, its menus and the views on screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The twelve sheet field ids in the order the tests number them "field 1" to "field 12";
     * entries 9 to 12 (editText48, 68, 69, 70) are the ones the calculate tests fill.
     */
    private static final int[] FIELDS = {R.id.editText39, R.id.editText50, R.id.editText51,
            R.id.editText52, R.id.editText47, R.id.editText59, R.id.editText60, R.id.editText61,
            R.id.editText48, R.id.editText68, R.id.editText69, R.id.editText70};

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the goal-one screen is
        // already showing.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment open(int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        // The fragment transaction is only posted; without idling, findFragmentById would still
        // return the previous screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Views are looked up through the activity, so the id must belong to the screen now shown; an
     * unknown id gives null and a NullPointerException.
     */
    private void type(int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Saves from the menu, checks the "Saved!" dialog and that no ad was loaded, closes it. */
    private void save() {
        // Clearing first makes get(0) the message from this save, not one from an earlier save.
        ShadowLog.clear();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saved!", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The InterstitialAd stub never loads, so every save logs this message instead of showing
        // an ad.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Only the goal field is typed; the notes field is saved as it stands, which is empty in a
     * fresh test.
     */
    private void saveGoalOne(String goal) {
        open(R.id.goal_one);
        type(R.id.editText, goal);
        save();
    }

    @Test
    public void opensOnGoalOneAndReachesEveryScreen() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof GoalOneFragment);

        int[] items = {R.id.goal_one, R.id.goal_two, R.id.goal_three, R.id.goal_four,
                R.id.goal_five, R.id.transactions_one, R.id.transactions_two,
                R.id.transactions_three, R.id.transactions_four, R.id.transactions_five};
        Class<?>[] screens = {GoalOneFragment.class, GoalTwoFragment.class,
                GoalThreeFragment.class, GoalFourFragment.class, GoalFiveFragment.class,
                TransactionGoalOneFragment.class, TransactionGoalTwoFragment.class,
                TransactionGoalThreeFragment.class, TransactionGoalFourFragment.class,
                TransactionGoalFiveFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], open(items[i]).getClass());
            // The first five items are goal screens, expected in portrait; the last five are
            // sheets, expected in landscape.
            assertEquals(i < 5 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        }
    }

    @Test
    public void goalAndNotesComeBackAfterSave() {
        open(R.id.goal_two);
        type(R.id.editText, "1500");
        type(R.id.editText2, "a new bike");
        save();

        // Leaving and reopening builds a new GoalTwoFragment, so the values must come from storage
        // rather than from the old views.
        open(R.id.goal_one);
        open(R.id.goal_two);
        assertEquals("1500", text(R.id.editText));
        assertEquals("a new bike", text(R.id.editText2));
    }

    @Test
    public void sheetFieldsComeBackAndShowTheGoal() {
        saveGoalOne("800");
        open(R.id.transactions_one);
        // The goal saved on goal one is expected to appear in textView8 of sheet one.
        assertEquals("800", text(R.id.textView8));
        for (int i = 0; i < FIELDS.length; i++) {
            type(FIELDS[i], "field " + (i + 1));
        }
        save();

        open(R.id.goal_one);
        open(R.id.transactions_one);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals("field " + (i + 1), text(FIELDS[i]));
        }
    }

    @Test
    public void calculateComparesFieldsNineToTwelveWithTheGoal() {
        saveGoalOne("800");
        open(R.id.transactions_one);
        type(R.id.editText48, "100");
        type(R.id.editText68, "50");
        type(R.id.editText69, "25");
        type(R.id.editText70, "25");
        shadowOf(activity).clickMenuItem(R.id.action_calculate);

        // 100 + 50 + 25 + 25 = 200; 200 / 800 gives 0.25 in textView10, and 800 − 200 gives 600.0
        // in textView12.
        assertEquals("0.25", text(R.id.textView10));
        assertEquals("600.0", text(R.id.textView12));
    }

    @Test
    public void calculateOnAnEmptySheetShowsAMessageInsteadOfCrashing() {
        int[] sheets = {R.id.transactions_one, R.id.transactions_two, R.id.transactions_three,
                R.id.transactions_four, R.id.transactions_five};
        for (int sheet : sheets) {
            open(sheet);
            shadowOf(activity).clickMenuItem(R.id.action_calculate);
            // Blank fields must produce a dialog, not an exception, and textView10 must stay
            // empty.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals("", text(R.id.textView10));
        }
    }

    @Test
    public void sheetsFourAndFiveKeepTheirOwnValues() {
        open(R.id.transactions_four);
        // Sheets four and five use the same view ids, so only separate storage keeps "four" from
        // being overwritten by "five".
        type(R.id.editText39, "four");
        save();
        open(R.id.transactions_five);
        type(R.id.editText39, "five");
        save();

        open(R.id.transactions_four);
        assertEquals("four", text(R.id.editText39));
        open(R.id.transactions_five);
        assertEquals("five", text(R.id.editText39));
    }

    @Test
    public void screensWithNothingSavedShowEmptyFields() {
        // No open call here: the goal-one screen created by setup is checked directly.
        assertEquals("", text(R.id.editText));
        assertEquals("", text(R.id.editText2));
        open(R.id.transactions_three);
        for (int field : FIELDS) {
            assertEquals("", text(field));
        }
        assertEquals("", text(R.id.textView8));
    }

    @Test
    public void aGoalOfZeroGivesInfinity() {
        // The fields sum to 40; 40 / 0 in double arithmetic gives Infinity rather than an
        // exception, and 0 − 40 gives -40.0.
        saveGoalOne("0");
        open(R.id.transactions_one);
        for (int field : new int[] {R.id.editText48, R.id.editText68, R.id.editText69, R.id.editText70}) {
            type(field, "10");
        }
        shadowOf(activity).clickMenuItem(R.id.action_calculate);

        assertEquals("Infinity", text(R.id.textView10));
        assertEquals("-40.0", text(R.id.textView12));
    }
}
