/*
 * Checks the launcher list against rows written straight into DBHelper, and the round trip from a
 * tapped row into PostList and back. Each flow builds MainActivity, taps the first row, builds
 * PostList from the intent that tap sent, then acts on it. Calling main.pause().resume() makes the
 * launcher read the table again, so the test can see what PostList saved or deleted.
 */
package savings.tracker.goal.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * An end date 40 days' worth of milliseconds from now, in the dd/MM/yyyy form the screens use.
     */
    static final String DATE = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 40L * 86400000));

    static String rowText(ListView list, int row, int id) {
        // Idling the main looper lets the list lay out its rows before a child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Starts the launcher with the goals saved, taps the first row and opens PostList with the intent the tap sent. */
    static ActivityController<PostList> openFirstGoal(ActivityController<MainActivity> main) {
        ListView list = main.get().findViewById(R.id.postListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PostList.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PostList.class, intent).setup();
    }

    @Test
    public void listsSavedGoalsOrShowsEmptyState() {
        // Nothing has been saved yet in this test, so the empty-state view shows.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptySateText).getVisibility());

        new DBHelper(empty).insertPost("Bike", "A new bike", "200", "50", DATE);
        // The goal text "1000.0" is expected back as "$1000.00", so the row shows the parsed
        // amount with two decimals rather than the stored text.
        new DBHelper(empty).insertPost("Trip", "", "1000.0", "0", DATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.postListView);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.emptySateText).getVisibility());
        assertEquals("Bike", rowText(list, 0, R.id.postTitleTextView));
        assertEquals("$200.00", rowText(list, 0, R.id.postGoalTextView));
        assertEquals("$50.00", rowText(list, 0, R.id.postCurrentTextView));
        assertEquals("Trip", rowText(list, 1, R.id.postTitleTextView));
        assertEquals("$1000.00", rowText(list, 1, R.id.postGoalTextView));
    }

    static ActivityController<MainActivity> mainWithOneGoal() {
        // Any set-up activity serves as the context for the insert. The second launcher is built
        // afterwards, so its onResume already finds the row.
        new DBHelper(Robolectric.setupActivity(MainActivity.class)).insertPost("Bike", "A new bike", "200", "50", DATE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void assertStartsMainActivity(PostList post) {
        assertEquals(MainActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedRowOpensGoalInPostList() {
        PostList post = openFirstGoal(mainWithOneGoal()).get();
        assertEquals(1, (int) post.id);
        assertEquals("Bike", ((TextView) post.findViewById(R.id.postTitleTextview)).getText().toString());
        assertEquals("A new bike", ((TextView) post.findViewById(R.id.postDescriptionTextView)).getText().toString());
        assertEquals("$50.00", ((TextView) post.findViewById(R.id.postCurrentTextView)).getText().toString());
        assertEquals("$200.00", ((TextView) post.findViewById(R.id.postGoalTextView)).getText().toString());
        assertEquals(DATE, ((TextView) post.findViewById(R.id.postDateTextView)).getText().toString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) post.findViewById(R.id.postTodayTextView)).getText().toString());
        // Progress is current over goal as a percentage, so 50 of 200 gives 25.
        assertEquals(25, ((ProgressBar) post.findViewById(R.id.postProgressBar)).getProgress());
    }

    @Test
    public void backSavesShownCurrent() {
        ActivityController<MainActivity> main = mainWithOneGoal();
        PostList post = openFirstGoal(main).get();
        ((TextView) post.findViewById(R.id.postResultEditText)).setText("30");
        // Add puts 30 on top of the 50 already saved, making 80.
        post.findViewById(R.id.addButton).performClick();
        post.onBackPressed();
        assertTrue(post.isFinishing());
        assertStartsMainActivity(post);
        main.pause().resume();
        assertEquals("$80.00", rowText(main.get().findViewById(R.id.postListView), 0, R.id.postCurrentTextView));
        // Back stores the shown amount as "80.00", with two decimals, in place of the earlier
        // "50".
        assertEquals("80.00", post.mydb.getAllPosts().get(0)[3]);
    }

    @Test
    public void backKeepsGoalWithCommaDecimals() {
        Locale before = Locale.getDefault();
        // Under a German default locale the goal must still read as 200 after the round trip
        // through PostList's back, shown with a comma. The finally block restores the locale so
        // later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityController<MainActivity> main = mainWithOneGoal();
            openFirstGoal(main).get().onBackPressed();
            main.pause().resume();
            assertEquals("$200,00", rowText(main.get().findViewById(R.id.postListView), 0, R.id.postGoalTextView));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void deleteRemovesGoal() {
        ActivityController<MainActivity> main = mainWithOneGoal();
        PostList post = openFirstGoal(main).get();
        // The handler returns true for the delete item, removes the row and starts MainActivity.
        assertTrue(post.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete)));
        assertStartsMainActivity(post);
        assertEquals(0, post.mydb.getAllPosts().size());
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.emptySateText).getVisibility());
    }
}
