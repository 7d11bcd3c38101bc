/*
 * Feeds PostList an intent holding a goal of 200 with 50 saved, then checks how add and subtract
 * change the shown amount and the progress.
 */
package savings.tracker.goal.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostListTest {

    @Test
    public void addAndSubtractChangeCurrentWithinZeroAndGoal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostList.class)
                .putExtra("id", 1)
                .putExtra("best.savingscalculator.TITLE", "Bike")
                .putExtra("best.savingscalculator.GOAL", 200.0)
                .putExtra("best.savingscalculator.CURRENT", 50.0)
                .putExtra("best.savingscalculator.DATE", "01/01/2030");
        PostList post = Robolectric.buildActivity(PostList.class, intent).setup().get();
        TextView amount = post.findViewById(R.id.postResultEditText);
        TextView current = post.findViewById(R.id.postCurrentTextView);
        ProgressBar progress = post.findViewById(R.id.postProgressBar);

        // Each step lists the amount typed, the button, the expected amount text and the expected
        // percent. The steps run in order on one screen, so each starts from the last result:
        // 50+30=80 (40), empty and "abc" change nothing, 80+500 stops at the goal of 200 (100),
        // 200-20=180 (90), and 180-1000 stops at 0.
        String[][] steps = {
                {"30", "add", "$80.00", "40"},
                {"", "add", "$80.00", "40"},
                {"abc", "add", "$80.00", "40"},
                {"500", "add", "$200.00", "100"},
                {"20", "subtract", "$180.00", "90"},
                {"1000", "subtract", "$0.00", "0"},
        };
        for (String[] step : steps) {
            amount.setText(step[0]);
            post.findViewById(step[1].equals("add") ? R.id.addButton : R.id.subtractButton).performClick();
            // The step's input and button name the failing step in the message.
            assertEquals(step[0] + " " + step[1], step[2], current.getText().toString());
            assertEquals(step[0] + " " + step[1], Integer.parseInt(step[3]), progress.getProgress());
        }
    }
}
