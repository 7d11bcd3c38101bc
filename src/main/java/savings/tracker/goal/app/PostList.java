/*
 * Shows one savings goal passed in through intent extras and lets the user raise or lower its
 * current amount on screen. The add and subtract handlers read the typed amount and read back the
 * displayed current and goal from their TextViews, so the on-screen text is the working state
 * between clicks. Nothing is written until onBackPressed, which the up button also calls; it
 * stores the displayed current amount through DBHelper and then opens MainActivity. The delete
 * menu action removes the goal by its id instead.
 */
package savings.tracker.goal.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PostList extends AppCompatActivity {

    private AdView mAdView;
    DBHelper mydb;
    Integer id;
    String title;
    String description;
    Double goal;
    Double current;
    String date;
    String result;
    private Button addButton;
    private Button subtractButton;
    private Spinner spinner;
    private TextView postTitleTextView;
    private TextView postDescriptionTextView;
    private TextView postCurrentTextView;
    private TextView postGoalTextView;
    private TextView postDateTextView;
    private TextView postTodayTextView;
    private EditText postResultEditText;
    private ProgressBar postProgressBar;
    private TextView postDueDateTextView;
    /**
     * Extra keys are this prefix plus a field name such as TITLE or GOAL, while the id extra is
     * read under the bare key id.
     */
    private String prefix = "best.savingscalculator.";

    /**
     * formatter turns the goal back into two-decimal text for the database, and df is the one
     * dd/MM/yyyy pattern used for today's date and the due date.
     */
    final NumberFormat formatter = new DecimalFormat("#0.00");
    final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mydb = new DBHelper(this);

        Bundle extras = getIntent().getExtras();
        // getInt and getDouble give 0 when a key is absent, so a missing goal leaves goal at 0.0.
        id = extras.getInt("id");
        title = extras.getString(prefix.concat("TITLE"));
        description = extras.getString(prefix.concat("DESCRIPTION"));
        goal = extras.getDouble(prefix.concat("GOAL"));
        current = extras.getDouble(prefix.concat("CURRENT"));
        date = extras.getString(prefix.concat("DATE"));
        result = extras.getString(prefix.concat("RESULT"));

        postTitleTextView = findViewById(R.id.postTitleTextview);
        postDescriptionTextView = findViewById(R.id.postDescriptionTextView);
        postCurrentTextView = findViewById(R.id.postCurrentTextView);
        postGoalTextView = findViewById(R.id.postGoalTextView);
        postProgressBar = findViewById(R.id.postProgressBar);
        postTodayTextView = findViewById(R.id.postTodayTextView);
        postDateTextView = findViewById(R.id.postDateTextView);
        postResultEditText = findViewById(R.id.postResultEditText);

        postTitleTextView.setText(title);
        postDescriptionTextView.setText(description);
        // String.format uses the default locale, so a comma-decimal locale shows, for example,
        // $12,50. The click handlers parse it back with that same locale after dropping the dollar
        // sign.
        postCurrentTextView.setText(String.format("$%.2f", current));
        postGoalTextView.setText(String.format("$%.2f", goal));
        postDateTextView.setText(date);

        // This local double shadows the result field read from the extras. For example, current 50
        // of goal 200 gives 25.0, so the bar starts at 25.
        double result = (current / goal) * 100;
        postProgressBar.setProgress((int) result);

        Date todayDate = Calendar.getInstance().getTime();
        String todaysDate = df.format(todayDate);
        postTodayTextView.setText(todaysDate);

        addButton = findViewById(R.id.addButton);
        addButton.setText(getResources().getString(R.string.add));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric entry fails to parse and leaves userResult at 0, so the
                // click does nothing, and negatives are ignored the same way. Parsing stops at the
                // first unusable character, so 12abc counts as 12.
                NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                Double userResult = 0.0;
                try {
                    userResult = format.parse(postResultEditText.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (userResult > 0) {
                    Double displayedCurrent = 0.0;
                    Double displayedGoal = 0.0;
                    try {
                        // substring(1) strips the leading dollar sign. Because the values come
                        // from the screen, repeated clicks build on each other.
                        displayedCurrent = format.parse(postCurrentTextView.getText().toString().substring(1)).doubleValue();
                        displayedGoal = format.parse(postGoalTextView.getText().toString().substring(1)).doubleValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    double value = displayedCurrent + userResult;

                    // if the new value of current reaches or becomes greater than
                    // the goal then the current becomes just the goal
                    // value
                    if (value <= displayedGoal) {
                        postCurrentTextView.setText(String.format("$%.2f", value));
                        double finalProgress = (value / displayedGoal) * 100;
                        postProgressBar.setProgress((int) finalProgress);
                    } else {
                        // For example, with current 80 and goal 100, adding 30 gives 110, so the
                        // text becomes $100.00 and the bar 100.
                        postCurrentTextView.setText(String.format("$%.2f", displayedGoal));
                        postProgressBar.setProgress(100);
                    }
                }
            }
        });

        subtractButton = findViewById(R.id.subtractButton);
        subtractButton.setText(getResources().getString(R.string.subtract));
        subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                Double userResult = 0.0;
                try {
                    userResult = format.parse(postResultEditText.getText().toString()).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (userResult > 0) {
                    Double displayedCurrent = 0.0;
                    Double displayedGoal = 0.0;
                    try {
                        displayedCurrent = format.parse(postCurrentTextView.getText().toString().substring(1)).doubleValue();
                        displayedGoal = format.parse(postGoalTextView.getText().toString().substring(1)).doubleValue();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    double value = displayedCurrent - userResult;
                    // if the new value of current becomes less than
                    // zero then the current is reset to zero
                    if (value >= 0) {
                        postCurrentTextView.setText(String.format("$%.2f", value));
                        double finalProgress = (value / displayedGoal) * 100;
                        postProgressBar.setProgress((int) finalProgress);
                    } else {
                        // For example, with current 10, subtracting 25 gives -15, so the amount is
                        // clamped to $0.00 and the bar to 0.
                        postCurrentTextView.setText("$0.00");
                        postProgressBar.setProgress(0);
                    }
                }
            }
        });
    }

    /**
     * Counts periods between today and the date shown in postDateTextView, not the argument; the
     * argument only picks the period kind, and an empty or unknown kind gives 1. The day gap is
     * absolute, so past and future dates count alike, and one day is added: a date 20 whole days
     * away gives 21, Weekly 3, Monthly 0.
     */
    private int splitDate(String time) {
        if (time.equals("")) {
            return 1;
        }
        ParsePosition position = new ParsePosition(0);
        String selectedDate = postDateTextView.getText().toString();
        long todaysTime = Calendar.getInstance().getTimeInMillis();

        Date usedDate = df.parse(selectedDate, position);
        // Difference in milliseconds between today's date and the date entered by the user
        long timeDuration = Math.abs(todaysTime - usedDate.getTime());
        // toDays truncates partial days, so a gap of 20 days and 23 hours still counts as 20.
        long numOfDays = TimeUnit.MILLISECONDS.toDays(timeDuration);
        int numOfPeriods = (int) numOfDays + 1;

        if (time.equals("Daily")) {
            return numOfPeriods;
        } else if (time.equals("Weekly")) {
            numOfPeriods = numOfPeriods / 7;
            return numOfPeriods;
        } else if (time.equals("Monthly")) {
            numOfPeriods = numOfPeriods / 30;
            return numOfPeriods;
        }
        return 1;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it saves the current amount as well.
                onBackPressed();
                return true;
            case R.id.action_delete:
                // Deletion uses the id extra and does not pass through onBackPressed, so no update
                // is written for the removed row.
                mydb.deletePost(id);
                startActivity(new Intent(this, MainActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the current amount comes from the screen. Title, description, goal and date are the
        // values received in the intent, and the goal is written with the default locale's decimal
        // separator, as the current amount is, for example "100.00".
        String newCurrent = postCurrentTextView.getText().toString().substring(1);

        Log.v("APP", "String Goal: " + goal);
        mydb.updatePost(id, title, description, formatter.format(goal), newCurrent, date);

        // MainActivity is started first, and then the default back handling runs for this
        // activity.
        startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }
}
