/*
 * Hosts a two-tab book search: tab 0 searches content and tab 1 searches titles, and both search
 * only the books picked in a searchable multi-select spinner. onCreate loads the banner ad,
 * registers both fragments with the pager adapter, links TabLayout and ViewPager in both
 * directions, and then fills the spinner from the database labels. When the selection changes, the
 * chosen ids are wrapped as BookItems in one list. That list is stored under "arraylist" in
 * bundle1, which becomes the arguments of both fragments, and the adapter is set on the pager
 * again. Pressing back opens Container_Search before this screen finishes.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_multi_books;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Container_Search;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book.TabAccessAdapter;


public class SearchAtMultiBooks extends AppCompatActivity {

    /**
     * Both fragments are created once with the activity, and these same instances are given to the
     * adapter and later receive the selection bundle.
     */
    Tab1_MultiBoos fragobj1 = new Tab1_MultiBoos();  // بحث المحتوى
    Tab3_MultiBooks fragobj3 = new Tab3_MultiBooks(); // بحث العناوين


    Intent intent;

    TabLayout tabLayout;
    ViewPager viewPager;
    TabItem tabCalls1, tabCalls2, tabCalls3;   // 3 تبويبة

    TabAccessAdapter myTabAccessAdapterForMultiBooks;

    /**
     * Reused for each selected item in the spinner callback, so it only ever refers to the last
     * BookItems built.
     */
    BookItems b1;
    /**
     * One bundle shared by both fragments as their arguments; each selection overwrites its
     * "arraylist" entry.
     */
    Bundle bundle1;
    ArrayList<BookItems> selectedBooks;
    DatabaseHelper mDBHelper;
    List<String> labels;
    MultiSpinnerSearch multiSelectSpinnerWithSearch;

    // ----------------------- أعلانات بنر -------------------------
    private AdView adView;
    private FrameLayout adContainerView;
    // ----------------------- أعلانات بنر -------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_search_books);

        // Every setup step sits in this one try with an empty catch, so if any step throws, the
        // steps after it are skipped without notice.
        try {

            myAds();
            tabLayout = findViewById(R.id.tablayoutaa_multiBooks);
            tabCalls1 = findViewById(R.id.tabCalls1aa_multiBooks);
            tabCalls3 = findViewById(R.id.tabCalls3aa_multiBooks);

            viewPager = findViewById(R.id.viewPageraa_multiBooks);
            // The order of addFrag calls fixes the tab positions: content search at 0, title
            // search at 1.
            myTabAccessAdapterForMultiBooks = new TabAccessAdapter(getSupportFragmentManager());
            bundle1 = new Bundle();
            // add fragment name in view pager (tabs) ...

            myTabAccessAdapterForMultiBooks.addFrag(fragobj1, "بحث المحتوى");
            myTabAccessAdapterForMultiBooks.addFrag(fragobj3, "بحث العناوين");


            viewPager.setAdapter(myTabAccessAdapterForMultiBooks);
            // setupWithViewPager builds the tabs from the adapter's titles, so it must run after
            // setAdapter.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The tab listener above moves the pager on a tab click, and this listener moves the
            // tab indicator on a swipe, keeping the two in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // init must run first, because loadMultiSpinnerData calls setItems on the spinner that
            // init looks up.
            init_MultiSpinnerData();
            loadMultiSpinnerData();


        } catch (Exception ex) {

        }


    }


    private void init_MultiSpinnerData() {

        multiSelectSpinnerWithSearch = findViewById(R.id.multipleItemSelectionSpinner);
        multiSelectSpinnerWithSearch.setSearchEnabled(true);
        multiSelectSpinnerWithSearch.setSearchHint(getString(R.string.searchmultibooks));
        multiSelectSpinnerWithSearch.setEmptyTitle(getString(R.string.nodatafound));
        multiSelectSpinnerWithSearch.setShowSelectAllButton(true); // زر تحديد الكل
        multiSelectSpinnerWithSearch.setClearText(getString(R.string.Close_Clear));  // كلمة مسح وإغلاق 

    }

    /**
     * Builds one unselected spinner entry per label from getAll_suraLabels with 1-based ids, so
     * the label at index 0 gets id 1 and index 4 gets id 5; these ids are what the fragments later
     * search by.
     */
    private void loadMultiSpinnerData() {

        /**
         * Multi selection searchable spinner of the books
         */
        List<KeyPairBoolData>
                spinnerItems = new ArrayList<>();

        mDBHelper = new DatabaseHelper(getApplicationContext());

        labels = mDBHelper.getAll_suraLabels();
        for (int i = 0; i < labels.size(); i++) {

            KeyPairBoolData item = new KeyPairBoolData();
            item.setId(i + 1);
            item.setName(labels.get(i));   // عنااويين السور
            item.setSelected(false);
            spinnerItems.add(item);
        }
        // Starts empty, so until the user makes a selection the fragments get no "arraylist"
        // argument from here.
        selectedBooks = new ArrayList<>();

        multiSelectSpinnerWithSearch.setItems(spinnerItems, new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // keep only the current selection
                selectedBooks.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        b1 = new BookItems();
                        // The id is turned into a string and parsed back, so an id of 3 becomes
                        // "3" and then 3 again.
                        String data_items = "" + items.get(i).getId();


                        int id = Integer.parseInt(data_items);
                        b1.setId(id);

                        selectedBooks.add(b1);

                    }

                    // This sits inside the loop and runs for every item, selected or not, so the
                    // bundle and adapter are refreshed once per item. Only the last pass leaves
                    // the complete selection in place, and an empty item list updates nothing.
                    bundle1.putParcelableArrayList("arraylist", selectedBooks);

                    fragobj1.setArguments(bundle1);
                    fragobj3.setArguments(bundle1);

                    viewPager.setAdapter(myTabAccessAdapterForMultiBooks);

                    tabLayout.setupWithViewPager(viewPager);

                }
            }
        });
        multiSelectSpinnerWithSearch.dispatchSetSelected(false);
    }


    @Override
    public void onBackPressed() {

        // Container_Search is started before super finishes this activity, so the user lands there
        // instead of on whatever screen was below.
        intent = new Intent(getApplicationContext(), Container_Search.class);
        startActivity(intent);
        super.onBackPressed();

    }

    //-------------------------- إعلانات بنر  -------------
    private void myAds() {
        try {

            // The completion callback is empty, and the banner is created and loaded straight away
            // without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adContainerView = findViewById(R.id.ad_view_container_multibooks);
            // Create the banner view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));
            adContainerView.addView(adView);
            loadBanner();

        } catch (Exception ex) {

        }

    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The size is set before loadAd is called, because the banner is requested at that size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the adView.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //-------------------------- إعلانات بنر  -------------

}
