/*
 * Builds rows from an adapter over hand-made goal arrays. It checks each row's due label and its
 * color, and the progress and goal text for readable and unreadable amounts.
 */
package savings.tracker.goal.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PostAdapterTest {

    static String daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    @Test
    public void rowsShowDueLabelAndProgress() {
        ArrayList<String[]> posts = new ArrayList<>();
        // The arrays hold only the five fields the adapter shows, with no id.
        posts.add(new String[]{"Yesterday", "", "100", "10", daysAhead(-1)});
        posts.add(new String[]{"Tomorrow", "", "100", "10", daysAhead(1)});
        posts.add(new String[]{"Week", "", "100", "10", daysAhead(5)});
        posts.add(new String[]{"Later", "", "1", "0.5", daysAhead(60)});
        posts.add(new String[]{"Unreadable", "", "", "", daysAhead(60)});
        PostAdapter adapter = new PostAdapter(RuntimeEnvironment.getApplication(), posts);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Five days ahead is expected as "Due in 4 days". Sixty days ahead shows the plain date
        // instead of a count.
        String[] labels = {"Overdue", "Due tomorrow", "Due in 4 days", "Due " + daysAhead(60)};
        // Overdue and tomorrow share one color, and the other two each have their own.
        int[] colors = {0xffe74c3c, 0xffe74c3c, 0xffe67e22, 0xff2ecc71};
        for (int i = 0; i < labels.length; i++) {
            TextView date = adapter.getView(i, null, parent).findViewById(R.id.postDateTextView);
            assertEquals(labels[i], date.getText().toString());
            assertEquals(colors[i], date.getCurrentTextColor());
        }
        View row = adapter.getView(3, null, parent);
        // 0.5 of a goal of 1 is 50 percent.
        assertEquals(50, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        row = adapter.getView(4, null, parent);
        // Empty amounts cannot be parsed and are shown as zero.
        assertEquals("$0.00", ((TextView) row.findViewById(R.id.postGoalTextView)).getText().toString());
    }
}
