/*
 * Title-search tab for a single book. It reads the book category id from the "spin" argument and
 * waits for MyAsyncTask to report success before wiring the search button. Each search then
 * queries the database for matches in that book only and lists them in a one-column RecyclerView.
 * After a search runs, the query is stored in the host activity's private preferences, and the
 * next onCreateView puts the stored text back into the box. The static result field keeps the last
 * query across instances and is the fallback when nothing has been stored yet.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_1book_FromDetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Content_OneBook_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab1_1Book_FromDetails extends Fragment {

    public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();
    RecyclerView recycler_alltabs;
    View rootView;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    private Bundle bundle;
    Button btn_search;
    EditText ed_search;
    /**
     * Static, so the last trimmed query outlives this fragment and is shared by every instance of
     * this class; it also serves as the default when the saved query is read back.
     */
    static String  result;
    MDToast mdToast;

    /**
     * Category id of the book to search in. It stays 0 when no arguments are given, and 0 makes
     * every search show the choose-a-book warning instead of querying.
     */
    int myspin_pos_data=0;
    Content_OneBook_Adapter sub_adapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.tab1_onebooksearch,
                container, false);


        // The host stores the parsed category id under "spin"; getInt returns 0 if the bundle
        // lacks that key.
        if (getArguments()!=null) {
            bundle = getArguments();
            myspin_pos_data=bundle.getInt("spin");
        }

        // make object for databasehelper.....
        mDBHelper = new DatabaseHelper(rootView.getContext());

        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);

        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search=rootView.findViewById(R.id.ed_search_allss);
        // the search button is wired up once the asynctask succeeds ..........
        try
        {
            // The click listener is attached only inside onSuccess, so pressing the button does
            // nothing until the task reports success, and nothing at all if it only calls onError.
            MyAsyncTask task = new MyAsyncTask(rootView.getContext());
            task.setmCallBack(new MyAsyncTask.MyAsyncCallBack()
            {
                @Override
                public void onSuccess(String value)
                {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Trimmed, so a query made only of spaces counts as empty and gets the
                            // enter-a-word warning.
                            result = ed_search.getText().toString().trim();

                            if (result.isEmpty()) {

                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {
                                try{
                                    if(myspin_pos_data==0)
                                    {
                                        mdToast = MDToast.makeText(rootView.getContext()," من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();
                                    }else {


                                        // The id is passed as text, for example 7 becomes "7",
                                        // together with the trimmed query.
                                        mProductList = mDBHelper.Contentsearch_AtOneBook(result,myspin_pos_data+"");

                                        int recordC = mProductList.size();
                                        if (recordC > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext()," تم العثور على "+recordC+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();
                                        } else {

                                            mdToast = MDToast.makeText(rootView.getContext(),"لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();

                                        }


                                        // A fresh adapter is built for every search and also
                                        // receives the query. An empty result still replaces the
                                        // previous list with an empty one after the no-results
                                        // toast.
                                        sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList,result);
                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        // Runs only after a non-empty query was searched against a
                                        // non-zero book. The key is this tab's own, so the other
                                        // tab's saved query is kept apart.
                                        SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                                        editor.putString("facebook_id", result);
                                        editor.commit();

                                    }// end of else of if spin -spos=0 ..

                                }catch(Exception e1){}
                            }// end of else of if edattext is empty.....
                        }// end of on Click method ....
                    });// end onclick listener for ......
                }

                @Override
                public void onError(String value)
                {
                }
            });
            task.execute();
            // Runs right after execute rather than inside the callback, so the box is filled
            // before the button is live. If nothing is stored and result is still null, getString
            // yields null, toString throws, and the empty catch leaves the box as inflated.
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            String searchtxt = settings.getString("facebook_id", result);
            ed_search.setText(searchtxt.toString().trim());

        }
        catch(Exception error)
        {}


        return rootView;

    }// end of on create view method...



    /////////// check internet network....
    private boolean isNetworkAvailable(Context context)
    {
        // Returns true only when an active network exists and reports itself connected; no active
        // network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networki = cm.getActiveNetworkInfo();
        if (networki != null) {
            if (cm.getActiveNetworkInfo().isConnected()) {
                return true;

            } else
                return false;

        }
        return false;
    }// end of check network method..



} // end of  class.....
