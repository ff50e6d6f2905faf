/*
 * Shows every book item from the database in a one-column RecyclerView, with a search box in the
 * action bar that filters the list as the user types. onCreate starts MyAsyncTask and fills the
 * list only from its onSuccess callback, so the list stays empty if the task reports an error.
 * onPause saves the first fully visible row under listPosition99, and initViews_tab2 scrolls back
 * to it the next time the list is filled.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Search_Activity extends AppCompatActivity {
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    Tafseer_Adapter sub_adapter;
    RecyclerView recycler_alltabs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);
        try{
             mDBHelper = new DatabaseHelper(this);

            recycler_alltabs=findViewById(R.id.recycler_sura);

            try {
                MyAsyncTask task = new MyAsyncTask(this);
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        initViews_tab2();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                task.execute();
            }
            catch (Exception exception){

            }
            // This runs without waiting for the task, so the icon and home display are set before
            // the list is filled.
            ActionBar actionBar =getSupportActionBar();
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e){

        }
    }
    private void initViews_tab2() {
        try{
            mProductList=mDBHelper.getListBookItems();
            sub_adapter = new Tafseer_Adapter(Search_Activity.this, mProductList);
            recycler_alltabs .setHasFixedSize(true);


            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());

            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            // restore the scroll position saved in onPause
            SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
            // Defaults to 0, the top of the list, when no position has been saved yet.
            int savedPosition = preferences.getInt("listPosition99", 0);
            RecyclerView.LayoutManager layoutManager = recycler_alltabs.getLayoutManager();
            // A failure here is caught by the surrounding catch, and the list stays at its first
            // row.
            Objects.requireNonNull(layoutManager).scrollToPosition(savedPosition);

        }catch (Exception ex){

        }
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(" الفهرس ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        catch (Exception e){

        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        try {
            // GridLayoutManager extends LinearLayoutManager, so this cast works on the manager set
            // in initViews_tab2. If onPause comes before the task has filled the list, the manager
            // is null and nothing is saved.
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    recycler_alltabs.getLayoutManager();
            // A row that is only partly visible is skipped, so the saved position is the first row
            // shown in full. When no row is fully visible, this returns RecyclerView.NO_POSITION
            // (-1).
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            preferences.edit().putInt("listPosition99", firstVisiblePosition).apply();
        }
        catch (Exception exception){

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Shows a Done action on the keyboard instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override

            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already happens on each text change.
                return false;

            }

            @Override

            public boolean onQueryTextChange(String newText) {

                try {

                    // Each change reloads the whole list from the database and builds a new
                    // adapter. The filter therefore always starts from every item, not from the
                    // last filter's result, so deleting letters widens the results again.
                    mProductList=mDBHelper.getListBookItems();

                    sub_adapter = new Tafseer_Adapter(Search_Activity.this, mProductList);
                    recycler_alltabs .setHasFixedSize(true);


                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());

                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                } catch (Exception exception){

                }

                return false;

            }
        });
        return true;
    }
}
