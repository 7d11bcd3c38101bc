/*
 * Drives the add-goal screen the way a user reaches it, from the launcher's add button. It checks
 * that a valid goal is saved, and that each kind of invalid input shows its own error and saves
 * nothing.
 */
package savings.tracker.goal.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AddPostTest {

    /**
     * A negative daysAhead skips the picker, so the date stays empty. 0 picks today, and a
     * positive count picks that many days ahead. Submit is always pressed before returning.
     */
    static AddPost fill(String title, String goal, int daysAhead) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddPost add = Robolectric.buildActivity(AddPost.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.titleEditText)).setText(title);
        ((TextView) add.findViewById(R.id.descriptionEditText)).setText("For the summer");
        ((TextView) add.findViewById(R.id.goalEditText)).setText(goal);
        if (daysAhead >= 0) {
            add.findViewById(R.id.endDateTextView).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, daysAhead);
            dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // Confirming runs onDateSet, which writes the date text. Idling the main looper lets
            // that posted work finish before submit reads it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        add.findViewById(R.id.submitButton).performClick();
        return add;
    }

    static CharSequence error(AddPost add, int id) {
        return ((TextView) add.findViewById(id)).getError();
    }

    @Test
    public void validGoalIsSavedWithNoSavings() {
        // Forty days ahead passes the future-date check, so the row is saved and the screen
        // finishes.
        AddPost add = fill("Trip", "1500", 40);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 40);
        String date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        assertEquals(date, ((TextView) add.findViewById(R.id.endDateTextView)).getText().toString());
        assertTrue(add.isFinishing());
        String[] post = add.mydb.getAllPosts().get(0);
        // Fields come back in getAllPosts order with id last. The fresh table gives id 1, and
        // current is the fixed "0".
        assertEquals("Trip,For the summer,1500,0," + date + ",1", String.join(",", post));
    }

    @Test
    public void invalidInputShowsItsErrorAndSavesNothing() {
        AddPost add = fill("", "1500", 40);
        assertEquals(add.getString(R.string.title_error), error(add, R.id.titleEditText).toString());
        // Each input gets a fresh screen from fill. The title is checked first, so a good title
        // must leave no title error.
        for (String goal : new String[]{"", "abc", "0"}) {
            add = fill("Trip", goal, 40);
            assertNull(error(add, R.id.titleEditText));
            assertEquals(add.getString(R.string.goal_error), error(add, R.id.goalEditText).toString());
        }
        add = fill("Trip", "1500", -1);
        assertNull(error(add, R.id.goalEditText));
        assertEquals(add.getString(R.string.date_error), error(add, R.id.endDateTextView).toString());
        // Today parses as midnight, which is not after now, so it fails just as a past date would.
        add = fill("Trip", "1500", 0);
        assertEquals(add.getString(R.string.future_date_error), error(add, R.id.endDateTextView).toString());
        assertFalse(add.isFinishing());
        // No fill in this test passed every check, so the table stays empty.
        assertEquals(0, add.mydb.getAllPosts().size());
    }
}
