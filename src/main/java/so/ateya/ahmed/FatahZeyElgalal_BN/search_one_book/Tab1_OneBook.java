/*
 * Searches the text content of one book for the word the user typed and lists the matches. The
 * book number comes from the "spin" argument set by the host activity, plus one. The search button
 * gets its click listener only when MyAsyncTask reports success. Each search shows a toast with
 * the number of results, fills the list, and saves the query under "facebook_id" in the activity's
 * preferences. That saved query is put back into the field the next time this view is created.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Content_OneBook_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab1_OneBook extends Fragment {
    //search
    EditText ed_search;
    Button btn_search;

    /**
     * Static, so the last query is shared by every instance of this fragment in the process. It is
     * also the default used when no query has been saved yet.
     */
    static String result;

    View rootView;
//adapter
    Content_OneBook_Adapter sub_adapter;
    //recycler
    RecyclerView recycler_alltabs;
 // database handler
 DatabaseHelper mDBHelper;
 //list
  List<BookItems> mProductList;
// mdToast
  MDToast mdToast;
// pos from activity
int myspin_pos_data=0;
    private Bundle bundle;

//log
public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.tab1_onebooksearch, container, false);

        // Without arguments the search uses book "0". With "spin" = 2, the search uses "3".
        if(getArguments()!=null) {
            bundle = getArguments();
            myspin_pos_data = bundle.getInt("spin");
          myspin_pos_data++;
        }

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);
        try {

            // The search button is enabled once the task has finished.
            MyAsyncTask task = new MyAsyncTask(rootView.getContext());
            // Until onSuccess runs, the button has no listener and taps do nothing. If onError
            // runs instead, the button stays without a listener.
            task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String message) {
                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimming makes a query of only spaces count as empty, which shows
                            // the warning toast and skips the database.
                            result = ed_search.getText().toString().trim();
                            if (result.isEmpty()) {
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {
                                try {
                                    // The book number is turned into a String by concatenation,
                                    // because the query method takes it as text.
                                    mProductList = mDBHelper.Contentsearch_AtOneBook(result, myspin_pos_data + "");

                                    int total_num = mProductList.size();

                                    // Any count above zero gets the found-results toast with the
                                    // number in it. Zero gets the no-results toast, and the empty
                                    // list is still shown so it replaces the old results.
                                    if (total_num > 0) {
                                        mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على " + total_num + " نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();

                                    } else {
                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();
                                    }

                                    // A new adapter and layout manager are made for every search,
                                    // and the adapter is given the query along with the rows.
                                    sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result);
                                    recycler_alltabs.setHasFixedSize(true);

                                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(rootView.getContext(), 1);
                                    recycler_alltabs.setLayoutManager(mLayoutManager);
                                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                    recycler_alltabs.setAdapter(sub_adapter);
                                    sub_adapter.notifyDataSetChanged();

                                    // The query is saved only after the search ran without an
                                    // exception, so a failed search does not replace the
                                    // remembered word.
                                    SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("facebook_id", result);
                                    editor.apply();
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {

                }
            });
            // The prefill below runs right after execute, without waiting for the task to finish.
            task.execute();

            //    to remember last search
            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            // If nothing was saved, the fallback is the static result from an earlier search in
            // this process.
            String searchtxt = prefs.getString("facebook_id", result);
            ed_search.setText(searchtxt.toString().trim());

        } catch (Exception e) {
        }
        return rootView;
    }



    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isConnected();

    }

}
