/*
 * Runs a content search across the books selected in SearchAtMultiBooks. onCreateView reads the
 * "arraylist" argument that the activity put there, then runs MyAsyncTask, and only its success
 * callback wires the search button. A click trims the query and rejects empty text or an empty
 * book list with a toast. Otherwise it asks Contentsearch_At_MultiBooks for matches, reports the
 * count, and lists the matches in a one-column RecyclerView. The query is then saved in the
 * activity's preferences under "facebook_id", and that saved value is put back into the search box
 * whenever the view is built again.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_multi_books;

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

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Content_OneBook_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab1_MultiBoos extends Fragment {

    public static final String LOG_TAG2 = Content_OneBook_Adapter.class.getName();
    View rootView;
    RecyclerView recycler_alltabs;


    Button btn_search;
    EditText ed_search;
    /**
     * Static, so every instance of this class shares it; it also serves as the default when the
     * preferences hold no saved query.
     */
    static String result = null;
    int myspin_pos_data = 0;


    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;

    Content_OneBook_Adapter sub_adapter;

    MDToast mdToast;

    ArrayList<BookItems> selectedBooks;
    BookItems b1;
    private Bundle bundle;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true); // to use menu in fragment ..

        rootView = inflater.inflate(R.layout.tab1_onebooksearch, parent, false);


        // Defaults to an empty list, so without arguments the click handler reports that no books
        // are chosen.
        selectedBooks = new ArrayList<BookItems>();
        b1 = new BookItems();


        if (getArguments() != null) {
            bundle = this.getArguments();
            selectedBooks = bundle.getParcelableArrayList("arraylist");
        }


        mDBHelper = new DatabaseHelper(rootView.getContext());

        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);

        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);
        try {
            // The button gets its click listener only in onSuccess, so if the task ends in
            // onError, tapping the button does nothing.
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {

                @Override
                public void onSuccess(String message) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            result = ed_search.getText().toString().trim();


                            // Checked after trimming, so input made only of spaces counts as
                            // empty.
                            if ((result.isEmpty())) {

                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            } else {

                                try {


                                    // Guards the database call: with no books selected it shows a
                                    // toast and runs no search.
                                    if (selectedBooks.size() == 0) {

                                        mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتب التي تريد البحث فيها أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                        mdToast.show();


                                    } else {

                                        mProductList = mDBHelper.Contentsearch_At_MultiBooks(result, selectedBooks);

                                        // The count picks the toast: a positive size shows the
                                        // number of results, and zero shows the no-results
                                        // message. In both cases the list is replaced, so zero
                                        // results clears the previous results.
                                        int size = mProductList.size();
                                        if (size > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على " + size + " نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                        // A new adapter is built on every search and given both
                                        // the results and the query text.
                                        sub_adapter = new Content_OneBook_Adapter(rootView.getContext(), mProductList, result);

                                        recycler_alltabs.setHasFixedSize(true);
                                        // A span count of 1 lays the grid out as a single column.
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());

                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        // getPreferences stores the value in a file private to the
                                        // hosting activity, and commit writes it before the click
                                        // handler returns.
                                        SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("facebook_id", result);
                                        editor.commit();


                                    }
                                } catch (Exception e) {

                                }  // end 0f (if) catch
                            } // end of else


                        }
                    }); // end of  btn_search

                }

                @Override
                public void onError(String error) {

                }
            });
            myAsyncTask.execute();

            // This runs straight after execute, independently of onSuccess. If nothing was saved
            // and result is still null, searchtxt is null, the call below throws into the catch, the
            // box stays empty, and the view is still returned.
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            String searchtxt = settings.getString("facebook_id", result);
            ed_search.setText(searchtxt.toString().trim());
        } catch (Exception ex) {

        }


        return rootView;
    }

    // check if we have network
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }


}
