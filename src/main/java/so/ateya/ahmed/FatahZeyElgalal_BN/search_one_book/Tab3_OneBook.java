/*
 * Searches the titles of one book for the typed word and lists the matching entries through
 * FasalSearch_Adapter. The book number is the "spin" argument from the host activity plus one. The
 * button's click handler is installed only once MyAsyncTask reports success. Each search toasts
 * the result count, rebuilds the list, and saves the query under "facebook_id3". Because that key
 * is separate from the content tab's key, each tab remembers its own last word.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book;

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

import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab3_OneBook extends Fragment {
    //search
    EditText ed_search;
    Button btn_search;

    /**
     * Static and separate from Tab1_OneBook's field, so the two tabs' last queries never mix. It
     * also serves as the fallback when no "facebook_id3" value has been saved.
     */
    static String result;

    View rootView;
    //adapter
  FasalSearch_Adapter sub_adapter;
    //recycler
    RecyclerView recycler_alltabs;
    // database handler
    DatabaseHelper mDBHelper;
    //list
    List<BookItems> mProductList;
    // mdToast
    MDToast mdToast;
    // pos from activity
    int myspin_pos_data=1;
    private Bundle bundle;

    //log
    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.search_fasl, container, false);


        // The outer catch covers argument reading, view lookup and the prefill. The inner one only
        // covers starting the task, so a failure there still lets the saved query be restored.
        try{

            // Same mapping as the content tab: with "spin" = 0 the book is 1.
            if(getArguments()!=null){
                bundle=getArguments();
                myspin_pos_data = bundle.getInt("spin");
                myspin_pos_data++;
            }

        mDBHelper = new DatabaseHelper(rootView.getContext());
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);
        btn_search = rootView.findViewById(R.id.btn_search_allfsr);
        ed_search = rootView.findViewById(R.id.ed_search_allfsr);

            try {
                // The search button is enabled once the task has finished.
                MyAsyncTask task = new MyAsyncTask(rootView.getContext());
                // Taps do nothing until the task calls onSuccess. On onError the button never gets
                // a listener.
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The trimmed text is stored in the static field before the empty
                                // check, so an empty click also clears the fallback used for
                                // restoring.
                                result = ed_search.getText().toString().trim();
                                if (result.isEmpty()) {
                                    mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    try {
                                        // The book number is passed as text, built by
                                        // concatenating it with an empty string.
                                        mProductList = mDBHelper.getListof_OneBookfasl(result, myspin_pos_data + "");

                                        int total_num = mProductList.size();

                                        if (total_num > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على " + total_num + " نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                     // Rebuilt on every search, and the query is passed so the
                                     // adapter gets it with the results.
                                     sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);
                                        recycler_alltabs.setHasFixedSize(true);

                                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(rootView.getContext(), 1);
                                        recycler_alltabs.setLayoutManager(mLayoutManager);
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        // The query is saved only after the lookup and the list
                                        // update succeed.
                                        SharedPreferences settings = requireActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("facebook_id3", result);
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
                task.execute();
            } catch (Exception e) {
            }

        //    to remember last search
            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            // The saved value is read back into the field on every onCreateView, including the
            // rebuilds that follow a spinner change in the activity.
            String searchtxt = prefs.getString("facebook_id3", result);
            ed_search.setText(searchtxt.toString().trim());

          }catch (Exception e) {
        }
        return rootView;
    }


}
