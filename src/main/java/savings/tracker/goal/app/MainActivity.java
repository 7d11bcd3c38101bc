package savings.tracker.goal.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The launcher: the list of saved goals. A tap on a row opens it in PostList, the button adds one.
 */
public class MainActivity extends AppCompatActivity {

    DBHelper mydb;
    private ListView postListView;
    /**
     * The prefix PostList reads every extra but "id" under.
     */
    private String prefix = "best.savingscalculator.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mydb = new DBHelper(this);

        postListView = findViewById(R.id.postListView);
        postListView.setEmptyView(findViewById(R.id.emptySateText));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddPost.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time the list shows, so saves and deletes in PostList or AddPost appear.
        final ArrayList<String[]> posts = mydb.getAllPosts();
        final PostAdapter adapter = new PostAdapter(this, posts);
        postListView.setAdapter(adapter);
        postListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                String[] post = posts.get(i);
                Intent intent = new Intent(MainActivity.this, PostList.class);
                intent.putExtra("id", Integer.parseInt(post[5]));
                intent.putExtra(prefix.concat("TITLE"), post[0]);
                intent.putExtra(prefix.concat("DESCRIPTION"), post[1]);
                intent.putExtra(prefix.concat("GOAL"), adapter.goals.get(i).doubleValue());
                intent.putExtra(prefix.concat("CURRENT"), adapter.currents.get(i).doubleValue());
                intent.putExtra(prefix.concat("DATE"), post[4]);
                startActivity(intent);
            }
        });
    }
}
