/*
 * Runs a title search across the books selected in SearchAtMultiBooks and follows the same flow as
 * the content tab. The "arraylist" argument set by the activity supplies the book ids, and the
 * search button is wired only after MyAsyncTask reports success. A click rejects an empty query or
 * an empty selection; otherwise it calls getListof_MultiBooksfasl and shows the results through
 * FasalSearch_Adapter in one column. The query is saved under "facebook_id3", kept apart from the
 * content tab's key, and restored into the box on the next build.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_multi_books;

import android.content.Context;
import android.content.SharedPreferences;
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
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab3_MultiBooks extends Fragment {

    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();
    View rootView;
    RecyclerView recycler_alltabs;


    Button btn_search;
    EditText ed_search;
    /**
     * Static and shared by every instance of this class, and used as the fallback when
     * "facebook_id3" has no saved value.
     */
    static String result = null;
    int myspin_pos_data = 1;


    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;

    FasalSearch_Adapter sub_adapter;

    MDToast mdToast;

    ArrayList<BookItems> selectedBooks;
    BookItems b1;
    private Bundle bundle;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true); // to use menu in fragment ..

        rootView = inflater.inflate(R.layout.search_fasl, parent, false);

        // The outer try covers the whole setup. An exception at any step skips the remaining
        // steps, but the inflated view is still returned.
        try {


            // Replaced by the argument list when arguments exist; otherwise it stays empty, and
            // the click handler then reports that no books are chosen.
            selectedBooks = new ArrayList<BookItems>();

            b1 = new BookItems();

            if (getArguments() != null) {
                bundle = this.getArguments();
                selectedBooks = bundle.getParcelableArrayList("arraylist");
            }


            mDBHelper = new DatabaseHelper(rootView.getContext());

            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);

            btn_search = rootView.findViewById(R.id.btn_search_allfsr);
            ed_search = rootView.findViewById(R.id.ed_search_allfsr);
            // Because of this inner try, a failure while creating or starting the task still lets
            // the preference restore below run.
            try {
                MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
                myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {

                    @Override
                    public void onSuccess(String message) {

                        // The button listener exists only after onSuccess, so an onError result
                        // leaves the button without any click action.
                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                result = ed_search.getText().toString().trim();


                                // The text is trimmed first, so input made only of whitespace is
                                // treated as empty.
                                if ((result.isEmpty())) {

                                    mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {

                                    try {


                                        // No selected books means no database query; only the
                                        // prompt toast is shown.
                                        if (selectedBooks.size() == 0) {

                                            mdToast = MDToast.makeText(rootView.getContext(), " من فضلك قم باختيار الكتب التي تريد البحث فيها أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                            mdToast.show();


                                        } else {

                                            mProductList = mDBHelper.getListof_MultiBooksfasl(result, selectedBooks);

                                            int size_of_searched_Fasal = mProductList.size();
                                            // A positive count shows the number of results, and
                                            // zero shows the no-results toast. In both cases the
                                            // RecyclerView gets the new, possibly empty, list.
                                            if (size_of_searched_Fasal > 0) {
                                                mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على " + size_of_searched_Fasal + " نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                                mdToast.show();

                                            } else {
                                                mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                                mdToast.show();
                                            }


                                            sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);

                                            recycler_alltabs.setHasFixedSize(true);
                                            // A span count of 1 makes the grid a single column.
                                            recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());

                                            recycler_alltabs.setAdapter(sub_adapter);
                                            sub_adapter.notifyDataSetChanged();


                                            SharedPreferences sharedPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            // Stored under its own key so this tab's last query
                                            // does not overwrite the content tab's "facebook_id".
                                            editor.putString("facebook_id3", result);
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
            } catch (Exception ex) {

            }
            // If no value was saved and result is null, searchtxt is null, and the next line throws
            // into the outer catch, leaving the box empty.
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            String searchtxt = settings.getString("facebook_id3", result);
            ed_search.setText(searchtxt.toString().trim());
        } catch (Exception ex) {

        }

        return rootView;
    }

}
