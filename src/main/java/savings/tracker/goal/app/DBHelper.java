/*
 * Keeps goals in one SQLite table whose columns other than id are all text, holding amounts and
 * dates exactly as the screens pass them. Insert and update build their values through one helper,
 * so both write the same five columns. Update and delete find a row by its integer id. getAllPosts
 * reads every row back as string arrays, and callers index into them by position.
 */
package savings.tracker.goal.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The goals database. Amounts and dates are kept as the strings the screens show.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "SavingsGoals.db";
    public static final String POSTS_TABLE_NAME = "posts";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Id is an integer primary key, so SQLite fills it in on insert. In an empty table the
        // first row gets 1, as the tests expect.
        db.execSQL("create table " + POSTS_TABLE_NAME + " (id integer primary key, title text, "
                + "description text, goal text, current text, date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ContentValues postValues(String title, String description, String goal, String current, String date) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("description", description);
        contentValues.put("goal", goal);
        contentValues.put("current", current);
        contentValues.put("date", date);
        return contentValues;
    }

    public void insertPost(String title, String description, String goal, String current, String date) {
        getWritableDatabase().insert(POSTS_TABLE_NAME, null, postValues(title, description, goal, current, date));
    }

    public void updatePost(Integer id, String title, String description, String goal, String current, String date) {
        // All five text columns are overwritten, and an id with no matching row changes nothing.
        getWritableDatabase().update(POSTS_TABLE_NAME, postValues(title, description, goal, current, date),
                "id = ?", new String[]{Integer.toString(id)});
    }

    public void deletePost(Integer id) {
        getWritableDatabase().delete(POSTS_TABLE_NAME, "id = ?", new String[]{Integer.toString(id)});
    }

    /**
     * Every goal as title, description, goal, current, date (the order PostAdapter reads), then id.
     */
    public ArrayList<String[]> getAllPosts() {
        ArrayList<String[]> posts = new ArrayList<String[]>();
        // The select order fixes the array positions, and callers read post[5] as the id.
        Cursor res = getReadableDatabase().rawQuery("select title, description, goal, current, date, id from "
                + POSTS_TABLE_NAME, null);
        // The cursor starts before the first row, so an empty table yields an empty list.
        while (res.moveToNext()) {
            posts.add(new String[]{res.getString(0), res.getString(1), res.getString(2), res.getString(3),
                    res.getString(4), res.getString(5)});
        }
        res.close();
        return posts;
    }
}
