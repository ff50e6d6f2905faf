/*
 * Chapter-title search tab for a single book, built the same way as the content tab but with its
 * own layout, query and adapter. The category id comes from the "spin" argument, and the search
 * button is wired only once MyAsyncTask reports success. Each search calls the database for
 * matching chapter entries in that book and shows them through FasalSearch_Adapter in a one-column
 * list. The query is saved in the activity's preferences under a key of its own and restored into
 * the box on the next view creation.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_1book_FromDetails;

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
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Tab3_1Book_FromDetails extends Fragment {

    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();
    RecyclerView recycler_alltabs;
    View rootView;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;

    private Bundle bundle;
    Button btn_search;
    EditText ed_search;
    /**
     * Static and separate from the content tab's field, so each tab remembers only its own last
     * query; it is also the fallback when restoring the text.
     */
    static String  result;
    MDToast mdToast;



    /**
     * Defaults to 1, not 0, so with no arguments the search runs against category 1 instead of
     * showing the choose-a-book warning.
     */
    int myspin_pos_data=1;
    FasalSearch_Adapter sub_adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.search_fasl,
                container, false);
        try
        {

            // Inside the outer try, so a failure from here on skips straight to returning the
            // inflated view with nothing wired.
            if (getArguments() != null) {
                bundle = getArguments();
                myspin_pos_data=bundle.getInt("spin");

            }

            // make object for databasehelper.....
            mDBHelper = new DatabaseHelper(rootView.getContext());




            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfsr);

            btn_search=rootView.findViewById(R.id.btn_search_allfsr);
            ed_search=rootView.findViewById(R.id.ed_search_allfsr);

            try{
                MyAsyncTask task = new MyAsyncTask(rootView.getContext());

                // The click listener exists only after onSuccess runs; before that, or after only
                // onError, the button has no effect.
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack()
                {
                    @Override
                    public void onSuccess(String value)
                    {
                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Trimmed text decides emptiness, so spaces alone trigger the
                                // enter-a-word warning rather than a query.
                                result = ed_search.getText().toString().trim();

                                if (result.isEmpty())
                                {
                                    mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                }
                                else
                                {
                                    try
                                    {
                                        // Reachable only when the host passed 0 explicitly,
                                        // because a missing argument leaves the default of 1.
                                        if(myspin_pos_data==0)
                                        {
                                            mdToast = MDToast.makeText(rootView.getContext()," من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                            mdToast.show();
                                        }else
                                            {

                                                // The category id is sent as a decimal string, for
                                                // example 12 becomes "12".
                                                mProductList = mDBHelper.getListof_OneBookfasl(result,myspin_pos_data+"");

                                                int recordC = mProductList.size();
                                                if (recordC > 0) {
                                                    mdToast = MDToast.makeText(rootView.getContext()," تم العثور على "+recordC+" نتيجة بحث ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);

                                                    mdToast.show();
                                                } else
                                                    {
                                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                                        mdToast.show();

                                                    }


                                                // The query goes to the adapter as well; a new
                                                // adapter replaces the old one on every search,
                                                // including one with zero results.
                                                sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList, result);
                                                recycler_alltabs.setHasFixedSize(true);
                                                recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                                recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                                recycler_alltabs.setAdapter(sub_adapter);
                                                sub_adapter.notifyDataSetChanged();

                                                // Only searches that reached the database are saved,
                                                // under this tab's own key, so the content tab's
                                                // stored query is left untouched.
                                                SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                                                editor.putString("facebook_id3", result);
                                                editor.commit();

                                            }// end of else of if spin -spos=0 ..

                                    }catch(Exception e2){}
                                }// end of else of if edattext is empty.....
                            }// end of onclick method......
                        });// end of button onclick listenner...
                    }

                    @Override
                    public void onError(String value)
                    {}
                });

                task.execute();
            }catch(Exception e1){}

            // Sits outside the inner try, so the box is still restored if creating or starting the
            // task throws. With nothing stored and result still null, getString returns null and
            // the toString call throws into the outer catch.
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            String searchtxt = settings.getString("facebook_id3", result);
            ed_search.setText(searchtxt.toString().trim());



        }catch(Exception e ){}

        return rootView;

    }// end of on create view method...


}// end of  class.....
