package so.ateya.ahmed.FatahZeyElgalal_BN.search_1book_FromDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book.TabAccessAdapter;

/**
 * Screen for searching inside one book, opened from Details; it hosts a content-search tab and a
 * title-search tab that both receive the book category id.
 */
public class SearchAt1Book_FromDetails extends AppCompatActivity {

    /**
     * The two tab fragments are created here so onCreate can give them the same arguments bundle
     * before the adapter shows them.
     */
    Tab1_1Book_FromDetails fragobj1 = new Tab1_1Book_FromDetails();
    Tab3_1Book_FromDetails fragobj3 = new Tab3_1Book_FromDetails();


    // *-** جميع المتغيرات . *-**
    TextView tv_1bookfromdetails;
    TabLayout tabLayout;
    TabItem tabCalls1, tabCalls2, tabCalls3;
    ViewPager viewPager;
    TabAccessAdapter myTabAccessAdapter;
    Intent go;
    Bundle bundle1;
    DatabaseHelper mDBHelper;
    /**
     * Defaults used only if onCreate fails before the intent extras are read; onBackPressed still
     * sends these values back to Details.
     */
    int myid = 1, back = 1, suracate = 1;
    String suratitle = "بحث الكتاب", main_title = "", sub_title = "", globalTitle = "";
    BookItems book;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide the title bar...................
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);


        // set Content view mainlayout...............
        setContentView(R.layout.activity_searc_1book_fromdetails);
        // Any failure here, such as a missing extra, a non-numeric "bcate" or no matching
        // category, is swallowed and leaves the tabs unset.
        try {
            // read the intent extras and make object of databasehelper .....
            myIntent();

            //......  Tab view   ....

            tabLayout = findViewById(R.id.tablayoutaa_1bookfromdetails);
            tabCalls1 = findViewById(R.id.tabCalls1aa_1bookfromdetails);
            tabCalls3= findViewById(R.id.tabCalls3aa_1bookfromdetails);
            viewPager = findViewById(R.id.viewPageraa_1bookfromdetails);
            tv_1bookfromdetails=findViewById(R.id.tv_1bookfromdetails);
            // define object from tabaccessadapter..
            myTabAccessAdapter = new TabAccessAdapter(getSupportFragmentManager());


            // tab.........
            bundle1 = new Bundle();
            // "bcate" arrives as a string but holds the numeric category id; a null or non-numeric
            // value throws and jumps to the empty catch.
            suracate = Integer.parseInt(sub_title);

            // The heading comes from the category row, so a missing row makes getStitle fail and
            // skips the tab setup below.
            book = mDBHelper.getBookItemsCatebyId(suracate);
            globalTitle = book.getStitle();
            tv_1bookfromdetails.setText("البحث في "+globalTitle);


            //داله حقول رأئيسيه  لجميع التاب بار جميعها فقط من هنا نغير وغيرها اضافه وحذف

            myTabAccessAdapter.addFrag(fragobj1 , "بحث المحتوى");
            // Adding order sets the tab order: content search first, title search second.
            myTabAccessAdapter.addFrag(fragobj3 , "بحث العناوين");

            // send the book category id to each tab fragment ..
            bundle1.putInt("spin", suracate);

            // Both fragments get the same Bundle object, so any later change to it reaches both
            // tabs.
            fragobj1.setArguments(bundle1);
            fragobj3.setArguments(bundle1);


            viewPager.setAdapter(myTabAccessAdapter);

            tabLayout.setupWithViewPager(viewPager);

            // Keeps the pager in step when a tab is tapped; the page listener below covers the
            // other direction, swiping.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab)
                {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab)
                {

                }
            });

            // سحب التاب بار بالسحب اليمين الي اليسار ..
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));




        } catch (Exception e) {

        }

    }// end of oncreate method..



////////////////   Intent بين الاكتفيتي الرئيسين    ///////////////////

    private void myIntent() {
        Intent intent = getIntent();
        // getExtras() is not checked for null, so starting this screen without extras throws
        // before any view is set up.
        myid = intent.getExtras().getInt("bid");
        main_title = intent.getExtras().getString("btitle");
        sub_title = intent.getExtras().getString("bcate");
        back = intent.getExtras().getInt("back");
        mDBHelper = new DatabaseHelper(this);


    }
    ///////////////////////  ----  العوده الى الصفحات داخل البرنامج     ---   ////////////////////////////////////////
    // هنا تتحكم في زر العوده في الجهاز
    @Override
    public void onBackPressed() {
        // return to the details activity ...
        go = new Intent(getApplicationContext(),Details.class);
        // Sends back the same four extras that were received, so Details can rebuild its state.
        go.putExtra("bid", myid);
        go.putExtra("btitle", main_title);
        go.putExtra("bcate", sub_title);
        go.putExtra("back", back);
        // This screen then finishes, so back from the new Details leaves the pair.
        startActivity(go);
        finish();
    }



}
