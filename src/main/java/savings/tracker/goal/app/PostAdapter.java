/*
 * Feeds a list of savings goals to an AdapterView, one row per goal. The constructor splits each
 * incoming String[] row (title, description, goal amount, current amount, due date) into parallel
 * lists indexed by position, converting the two amounts to Double once. getView then reads every
 * list at the same index to fill a freshly inflated row: the title, the goal and current amounts
 * in dollars, a colored due-date status, and a progress bar of current over goal.
 */
package savings.tracker.goal.app;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PostAdapter extends BaseAdapter {
    LayoutInflater postInflator;
    ArrayList<String[]> arrayList;
    /**
     * Parallel lists built in the constructor: entry i of each belongs to row i of arrayList, so
     * they must stay the same length as arrayList.
     */
    ArrayList<String> titles;
    ArrayList<Double> currents;
    ArrayList<Double> goals;
    ArrayList<String> dates;
    ArrayList<String> descriptions;
    Context mContext;

    public PostAdapter(Context context, ArrayList<String[]> arrayList) {
        this.mContext = context;
        postInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Works on its own list of rows, so later adds or removes on the caller's list are not
        // seen, and getCount uses this list's size.
        this.arrayList = new ArrayList<>(arrayList);
        this.titles = new ArrayList<String>();
        this.descriptions = new ArrayList<String>();
        this.goals = new ArrayList<Double>();
        this.currents = new ArrayList<Double>();
        this.dates = new ArrayList<String>();

        for (String[] postData : this.arrayList) {
            // Each row must hold at least five entries: 0 title, 1 description, 2 goal, 3 current,
            // 4 due date as dd/MM/yyyy text.
            this.titles.add(postData[0]);
            this.descriptions.add(postData[1]);

            // Parsing follows the default locale, so "1.5" and "1,5" can give different numbers on
            // different devices. An amount that does not parse counts as 0.
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            Number goalNumber = 0;
            Number currentNumber = 0;

            try {
                // Both parses share one try, so if the goal fails to parse, the current amount is
                // never parsed and also stays 0.
                goalNumber = format.parse(postData[2]);
                currentNumber = format.parse(postData[3]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Double currentGoal = goalNumber.doubleValue();
            Double currentValue = currentNumber.doubleValue();

            Log.v("APP", "Goal to be added: " + currentGoal);

            this.goals.add(currentGoal);
            this.currents.add(currentValue);
            this.dates.add(postData[4]);
        }
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns only the row's title, and getItemId returns the position itself.
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on every call, so the passed-in view is not reused.
        view = postInflator.inflate(R.layout.post_layout, viewGroup, false);

        TextView postTitle = view.findViewById(R.id.postTitleTextView);
        TextView postGoal = view.findViewById(R.id.postGoalTextView);
        TextView postCurrent = view.findViewById(R.id.postCurrentTextView);
        TextView postDate = view.findViewById(R.id.postDateTextView);
        ProgressBar postProgress = view.findViewById(R.id.progressBar);

        postTitle.setText(titles.get(i));
        postGoal.setText(String.format("$%.2f", goals.get(i)));

        // The stored date parses as local midnight of that day, and text that does not match the
        // pattern leaves the date field as the layout set it.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date paymentDate = df.parse(dates.get(i));
            Date currentDate = new Date();

            long timeDiff = paymentDate.getTime() - currentDate.getTime();
            // Integer division truncates toward zero. A due date set to today parses as midnight,
            // so the difference is negative and the row shows overdue.
            long hours = timeDiff / (60 * 60 * 1000);
            // Both counts truncate. A due date 77 hours ahead gives hours 77 and days 3, which
            // lands in the due-in-3-days branch.
            long days = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);

            System.out.println("Days: " + days + " Diff: " + timeDiff);

            // If the payment is overdue
            if (timeDiff <= 0) {
                postDate.setTextColor(Color.parseColor("#e74c3c"));
                postDate.setText(mContext.getResources().getString(R.string.overdue));
            } else if (hours <= 24) {
                postDate.setTextColor(Color.parseColor("#e74c3c"));
                postDate.setText(mContext.getResources().getString(R.string.due_tomorrow));
            } else if (hours > 24 && days <= 7) {
                postDate.setTextColor(Color.parseColor("#e67e22"));
                postDate.setText(mContext.getResources().getString(R.string.due_in) + " " + days +
                        " " + mContext.getResources().getString(R.string.days));
            } else if (hours > 24 && days >= 30) {
                postDate.setTextColor(Color.parseColor("#2ecc71"));
                postDate.setText(mContext.getResources().getString(R.string.due) + " " + dates.get(i));
            } else {
                postDate.setTextColor(Color.parseColor("#2ecc71"));
                postDate.setText(mContext.getResources().getString(R.string.due) + " " + dates.get(i));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        postCurrent.setText(String.format("$%.2f", currents.get(i)));

        double goal = goals.get(i);
        double current = currents.get(i);
        double result = (current / goal) * 100;
        // The ratio is used only when the goal is above 0. For example, current 25 of goal 200
        // gives 12.5, which is cast down to 12.
        if (goal > 0) {
            postProgress.setProgress((int) result);
        } else {
            postProgress.setProgress(0);
        }

        return view;
    }
}
