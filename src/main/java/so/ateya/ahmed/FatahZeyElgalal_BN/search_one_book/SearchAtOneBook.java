/*
 * Hosts a two-tab search screen that looks inside one chosen book, with a banner ad below it. The
 * spinner is filled from the database, and each selection stores the spinner position in one
 * shared Bundle. That Bundle becomes the arguments of both tab fragments, and the pager adapter is
 * set again so the pages can pick up the new position. The tab strip and the pager are kept in
 * step in both directions. Pressing back starts Container_Search before this activity closes.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Container_Search;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class SearchAtOneBook extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    TabItem tabCalls1, tabCalls2, tabCalls3;
    TabAccessAdapter myTabAccessAdapter;
    //to fragment 1
    Tab1_OneBook fragobj1 = new Tab1_OneBook();
    //to fragment 2
    Tab3_OneBook fragobj3 = new Tab3_OneBook();

    //spinner
    Spinner spinner_one_book;
    /**
     * This one Bundle is the arguments object of both fragments, so a new "spin" value reaches
     * both tabs at once.
     */
    Bundle bundle1;
    Intent intent;

    // Spinner Drop down elements
    List<String> labels;
    // database handler
    DatabaseHelper mDBHelper;

    //ads
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_one_book);
        // Any exception in this setup is caught and ignored, so the screen keeps whatever parts
        // were built before the failure.
        try {
            // The ads are set up first, and myAds catches its own exceptions, so an ad failure
            // never stops the tabs from being built.
            myAds();

            tabLayout = findViewById(R.id.tablayoutaa_oneBook);
            tabCalls1 = findViewById(R.id.tabCalls1aa_oneBook);
            tabCalls3 = findViewById(R.id.tabCalls3aa_oneBook);
            viewPager = findViewById(R.id.viewPageraa_oneBook);
            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());

            //send spinner pos to fragment
            bundle1 = new Bundle();

            // Spinner element
            spinner_one_book = findViewById(R.id.one_book_spinner);
            // Spinner click listener
            spinner_one_book.setOnItemSelectedListener(this);
            // loading spinner data from database
            loadSpinnerData();

            // The order of addFrag calls sets the page order: the content search is page 0 and the
            // title search is page 1.
            myTabAccessAdapter.addFrag(fragobj1, "بحث المحتوى");
            myTabAccessAdapter.addFrag(fragobj3, "بحث العناوين");
            viewPager.setAdapter(myTabAccessAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // This extra listener moves the pager when a tab is tapped, and the page-change
            // listener below moves the tab highlight when the user swipes.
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

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        } catch (Exception e) {
        }
    }


    /**
     * Function to load the spinner data from SQLite database
     */
    private void loadSpinnerData() {
        // database handler
        mDBHelper = new DatabaseHelper(getApplicationContext());
        // The list positions returned here are what onItemSelected sends to the fragments, so the
        // label order must match the numbering the fragments' queries expect.
        labels = mDBHelper.getAll_suraLabels();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_one_book.setAdapter(dataAdapter);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //on selecting a spinner item
        // values to other fragmenst
        bundle1.putInt("spin", position);
        // Both fragments get the same Bundle. Each one reads "spin" in onCreateView and adds one,
        // so position 0 becomes book "1".
        fragobj1.setArguments(bundle1);
        fragobj3.setArguments(bundle1);
        // Setting the same adapter again makes the pager lay out its pages again, so the fragments
        // can read the new "spin" value. setupWithViewPager is then called again to rebuild the
        // tabs for it.
        viewPager.setAdapter(myTabAccessAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed() {

        // A new Container_Search is started first, and super.onBackPressed then finishes this
        // screen, so back always lands on the search container.
        intent = new Intent(getApplicationContext(), Container_Search.class);
        startActivity(intent);

        super.onBackPressed();
    }


    //ads
    private void myAds() {
        try {
            // The initialization callback is empty, so the banner request below is sent without
            // waiting for it to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Find the ad container and create an ad view.
            adContainerView = findViewById(R.id.ad_view_container_onebook);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));
            // The AdView is built in code and placed in the frame, because its size is only known
            // after the screen width has been measured.
            adContainerView.addView(adView);

            loadBanner();
        } catch (Exception e) {

        }
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner. For example, 1080 px at density 2.75
        // gives (int) 392.7 = 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
       return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

}
