/*
 * Collects a new savings goal and saves it as a row whose current amount is "0". The end date
 * comes from a date picker and is written into the date view as dd/MM/yyyy text. Submit reads that
 * same text back. Submit checks the title, the goal amount, that a date is present and that the
 * date is in the future, in that order. It sets the error on the first field that fails and stops
 * there, so one tap shows at most one error. Only when every check passes does it insert through
 * DBHelper and finish.
 */
package savings.tracker.goal.app;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The add-goal screen. A valid goal is saved with a current amount of "0".
 */
public class AddPost extends AppCompatActivity {

    /**
     * Package-private so tests can read the saved rows through it.
     */
    DBHelper mydb;
    private EditText titleEditText;
    private EditText descriptionEditText;
    private EditText goalEditText;
    private TextView endDateTextView;
    private Button submitButton;

    /**
     * One formatter writes the picked date and parses it back at submit, so the two always use the
     * same pattern.
     */
    final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);

        mydb = new DBHelper(this);

        titleEditText = findViewById(R.id.titleEditText);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        goalEditText = findViewById(R.id.goalEditText);
        endDateTextView = findViewById(R.id.endDateTextView);
        submitButton = findViewById(R.id.submitButton);

        endDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at now, so the picker opens on today. set replaces only the date, and the
                // format drops the time of day.
                final Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(AddPost.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        endDateTextView.setText(df.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = titleEditText.getText().toString();
                String goal = goalEditText.getText().toString();
                String date = endDateTextView.getText().toString();
                // Parsed as PostAdapter parses it, with the default locale.
                Number goalNumber = NumberFormat.getInstance(Locale.getDefault()).parse(goal, new ParsePosition(0));

                if (title.isEmpty()) {
                    titleEditText.setError(getResources().getString(R.string.title_error));
                } else if (goalNumber == null || goalNumber.doubleValue() <= 0) {
                    // Parsing gives null when no leading number can be read, so "" and "abc" end
                    // up here, as do zero and negative amounts.
                    goalEditText.setError(getResources().getString(R.string.goal_error));
                } else if (date.isEmpty()) {
                    endDateTextView.setError(getResources().getString(R.string.date_error));
                } else if (!df.parse(date, new ParsePosition(0)).after(new Date())) {
                    // The date parses as midnight, so today is not after now.
                    endDateTextView.setError(getResources().getString(R.string.future_date_error));
                } else {
                    // The goal is stored as the typed text, not as the parsed number, and the
                    // description may be empty.
                    mydb.insertPost(title, descriptionEditText.getText().toString(), goal, "0", date);
                    finish();
                }
            }
        });
    }
}
