/*
 * Shows the book's sections as an expandable list loaded from the database, with an adaptive
 * banner ad at the bottom and an options menu. onCreate starts the banner, opens the expand-state
 * preferences, and then builds the list. ShowExpandableList reads the saved expand flag and feeds
 * each section with its books into SectionedExpandableLayoutHelper. Menu navigation first tries
 * the shared interstitial ads from MyAdmob and opens the target screen once an ad closes, or
 * starts the screen directly when no ad is loaded. The expand dialog writes a new flag and then
 * rebuilds the list from scratch.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Container_Search;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Frag_Fav;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.MainActivity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Note_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

/**
 * Passes itself to the layout helper as the ItemClickListener, so taps on list rows come back to
 * the two itemClicked methods.
 */
public class Pop_Menu extends AppCompatActivity implements ItemClickListener {

    DatabaseHelper mDBHelper;
    ArrayList<BookItems> sections, sectionBooks;
    BookItems b1;
    RecyclerView expandableRecyclerView;
    SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    static SharedPreferences expandPrefs; // saves the expanded/collapsed state of the list
    SharedPreferences.Editor expandPrefsEditor;
    final String EXPAND_PREFS_NAME = "myexpand";
    String sectionTitle = "";
    int sectionId = 1;
    Button btn_back_list, btn_show_list, btn_hide_list;
    MDToast mdToast;
    /**
     * Default for the "lock" preference when nothing is stored yet, and the value the dialog
     * buttons write; being static, it keeps its last value across instances of this screen in the
     * same process.
     */
    static Boolean mylistlock = false;
    /**
     * Expand flag as read from preferences; it is handed to the layout helper each time the list
     * is built.
     */
    static Boolean expandAll = false;

    private FrameLayout adContainerView;
    private AdView adView;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_menu);

        try {
            myAds();

            // instance database object
            mDBHelper = new DatabaseHelper(getApplicationContext());

            //create Arraylist object
            sections = new ArrayList<BookItems>();
            sectionBooks = new ArrayList<BookItems>();
            b1 = new BookItems();

            // Stores both the static preferences and their editor in one step; this must happen
            // before ShowExpandableList, which reads the first and commits through the second.
            expandPrefsEditor = (expandPrefs = getApplicationContext().getSharedPreferences(EXPAND_PREFS_NAME, MODE_PRIVATE)).edit();


            // Runs after myAds, so a banner failure is swallowed inside myAds and does not stop
            // the list from loading.
            ShowExpandableList();


            //  setup Actionbar
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar returns null when the theme has no action bar; any exception
            // here is absorbed by the catch below after the list has already been built.
            actionBar.setTitle(R.string.all_book_data);
            actionBar.setDisplayShowHomeEnabled(true);

        }catch (Exception e){
        }

    }

    private void ShowExpandableList() {
        try{

            // Reads the saved expand flag under the key "lock"; mylistlock is used only when the
            // key has never been written.
            expandAll = expandPrefs.getBoolean("lock",mylistlock);
            if(expandAll == null){
                expandAll = false;
            }
            expandPrefsEditor.commit();

            // Each returned entry stands for one section; its getSid value is later used as the
            // category key for that section's books.
            sections = mDBHelper.getListBookItemssura2();

            expandableRecyclerView = findViewById(R.id.expaned_recyclerview);
            // A new helper is created on every call, so a flag changed through the dialog takes
            // effect when the buttons call this method again.
            sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this,expandableRecyclerView,this,1,expandAll);

            for(int i = 0; i<sections.size() ; i++){
                sectionId = sections.get(i).getSid();
                sectionTitle = sections.get(i).getStitle();
                // The int id is turned into a string by concatenation, so a section id of 3
                // queries category "3".
                sectionBooks = mDBHelper.getBookItemsByCate2(sectionId+"");

                sectionedExpandableLayoutHelper.addSection(sectionTitle, sectionBooks);
            }

            // Refreshes the view once, after all sections have been added, rather than once per
            // section.
            sectionedExpandableLayoutHelper.notifyDataSetChanged();
        }catch(Exception e){

        }

    }


    /**
     * Opens Details for the tapped book and passes its id, title and category, plus back = 1, as
     * extras that Details reads.
     */
    @Override
    public void itemClicked(BookItems item) {

        // Call Details page
        intent = new Intent(getApplicationContext(),Details.class);
        intent.putExtra("bid",item.getId());
        intent.putExtra("btitle",item.getTitle());
        intent.putExtra("bcate",item.getCate());
        intent.putExtra("back",1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * A tap on a section header only shows an info toast with the updownmenu string; this method
     * does not open any screen.
     */
    @Override
    public void itemClicked(Section section) {
        mdToast = MDToast.makeText(getApplicationContext(), ""+getResources().getString(R.string.updownmenu), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
        mdToast.show();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pop_activity_menu, menu);
        return true;
    }

    /**
     * Each handled menu id returns true to consume the event. Ids not listed here fall through to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share1) {
            try {
                share_app();
            }catch (Exception e){}
            return true;
        }else if (id == R.id.menu_expand1) {
            try{
                MyExpand_Hide_Appear();
            }catch (Exception e){}


            return true;

        }else if (id == R.id.menu_fav1) {
            // Uses the same chain as the other navigation items: it shows the first loaded
            // interstitial in the order 1, 2, 3 and opens the target when that ad closes. When no
            // ad is loaded, it opens the target at once.
            try{
                if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(Frag_Fav.class);
                }
                else if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(Frag_Fav.class);
                }
                else if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(Frag_Fav.class);
                }else{
                    MoveToAnotherActivity(Frag_Fav.class);
                }
            }catch (Exception e){}

            return true;

        }else if (id == R.id.menu_search1) {
            try{
                if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(Container_Search.class);
                }
                else if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(Container_Search.class);
                }
                else if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(Container_Search.class);
                }else{
                    MoveToAnotherActivity(Container_Search.class);
                }
            }catch (Exception e){}

            return true;

        }else if (id == R.id.menu_remark1) {
            try {
                if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(Note_Activity.class);
                }
                else if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(Note_Activity.class);
                }
                else if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(Note_Activity.class);
                }else{
                    MoveToAnotherActivity(Note_Activity.class);
                }
            }catch(Exception e){}

            return true;

        }else if (id == R.id.menu_home1) {
            try {

                if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(MainActivity.class);
                }
                else if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(MainActivity.class);
                }
                else if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(MainActivity.class);
                }else{
                    MoveToAnotherActivity(MainActivity.class);
                }

            }catch (Exception e){}


            return true;

        }else if (id == R.id.menu_apps1) {
            // Not wrapped here because moreapp catches its own exceptions.
            moreapp();
            return true;
        }
        else if (id == R.id.menu_like1) {

            try {
                rateMe();
            }catch (Exception e){}

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * The market: scheme targets the Play Store app. If no app can handle it, an
     * ActivityNotFoundException sends the user to the web store page for the same package instead.
     */
    public void rateMe(){
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }catch(ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }catch (Exception e){

        }
    }

    /**
     * Opens a fixed developer listing page on the Play Store in whatever app handles the web link.
     */
    public void moreapp() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }catch(Exception e){


        }
    }

    /**
     * Builds a plain-text share made of a fixed Arabic sentence followed by this package's store
     * link, with the app name as subject, and lets the user pick the target app from a chooser.
     */
    public void share_app(){
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            final String packname = getApplicationContext().getPackageName();
            String link ="";
            try{
                link = "https://play.google.com/store/apps/details?id="+packname;
            }catch (ActivityNotFoundException antfe){
                link = "https://play.google.com/store/apps/details?id="+packname;
            }
            String shareSubject = getResources().getString(R.string.app_name);
            String shareBody = "أود مشاركة هذا التطبيق المميز معك \n"+link;

            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e){

        }
    }

    /**
     * Starts MainActivity first, and then the superclass call finishes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }catch (Exception e){}


    }

    /**
     * Shows a dialog with three buttons. Show and hide store true or false under "lock", commit
     * it, rebuild the list and close the dialog. Back only closes the dialog. The dialog is shown
     * only while the activity is not finishing.
     */
    private void MyExpand_Hide_Appear() {
        try{
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Pop_Menu.this);
            final View dialogView = getLayoutInflater().inflate(R.layout.show_hide_expand_list,null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);

            final AlertDialog dialog = dialogBuilder.create();
            if(!isFinishing()) {
                dialog.show();
            }

            // Lets a tap outside the dialog close it, even though it was built as non-cancelable.
            dialog.setCanceledOnTouchOutside(true);

            btn_back_list = dialogView.findViewById(R.id.btn_back_list);
            btn_show_list = dialogView.findViewById(R.id.btn_show_list);
            btn_hide_list = dialogView.findViewById(R.id.btn_hide_list);

            btn_show_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mdToast = MDToast.makeText(getApplicationContext(), "تم فتح جميع أبواب الكتب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();

                        // The flag is written and committed before ShowExpandableList runs, so the
                        // rebuild reads the new value from preferences.
                        mylistlock = true;

                        expandPrefsEditor.putBoolean("lock", mylistlock);
                        expandPrefsEditor.commit();

                        ShowExpandableList();

                        dialog.dismiss();
                    }catch (Exception e){

                    }

                }
            });

            btn_hide_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        mdToast = MDToast.makeText(getApplicationContext(), "تم غلق جميع أبواب الكتب ", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                        mdToast.show();
                        // Same order as the show button, but with false, so the rebuilt list
                        // starts collapsed.
                        mylistlock = false;
                        expandPrefsEditor.putBoolean("lock", mylistlock);
                        expandPrefsEditor.commit();

                        ShowExpandableList();
                        dialog.dismiss();
                    }catch (Exception e){

                    }

                }
            });

            btn_back_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}

                }
            });
        }catch (Exception e){}

    }

    /**
     * Plain navigation with no ad, used when none of the three interstitials is loaded.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> activityClass) {
        intent = new Intent(getApplicationContext(),activityClass);
        startActivity(intent);
    }

    /**
     * Shows interstitial 1 and registers its callback. When the ad closes, the target opens. If
     * the ad fails to show, ad 1 is cleared and the chain tries ad 2, then ad 3, and otherwise
     * opens the target directly.
     */
    private void ShowInter1(final Class<? extends Activity> activityClass) {
        MyAdmob.mInterstitialAd1.show(Pop_Menu.this);
        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback(){

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(),activityClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Clearing the failed ad keeps it from being retried, so the fallback chain must
                // end. For example, if all three fail: 1 is cleared and tries 2, 2 is cleared and
                // tries 3, and 3 is cleared with 1 and 2 both null, so the target opens directly.
                MyAdmob.mInterstitialAd1 = null;
                // Called when fullscreen content failed to show.
                if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(activityClass);
                }
                else if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(activityClass);
                }else{
                    intent = new Intent(getApplicationContext(),activityClass);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same pattern for interstitial 2; on failure it tries ad 3 first, then ad 1.
     */
    private void ShowInter2(final Class<? extends Activity> activityClass) {
        MyAdmob.mInterstitialAd2.show(Pop_Menu.this);
        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback(){

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(),activityClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd2 = null;
                // Called when fullscreen content failed to show.
                if(MyAdmob.mInterstitialAd3 != null){
                    ShowInter3(activityClass);
                }
                else if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(activityClass);
                }else{
                    intent = new Intent(getApplicationContext(),activityClass);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same pattern for interstitial 3; on failure it tries ad 1 first, then ad 2.
     */
    private void ShowInter3(final Class<? extends Activity> activityClass) {
        MyAdmob.mInterstitialAd3.show(Pop_Menu.this);
        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback(){

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(),activityClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd3 = null;
                // Called when fullscreen content failed to show.
                if(MyAdmob.mInterstitialAd1 != null){
                    ShowInter1(activityClass);
                }
                else if(MyAdmob.mInterstitialAd2 != null){
                    ShowInter2(activityClass);
                }else{
                    intent = new Intent(getApplicationContext(),activityClass);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Starts the Mobile Ads SDK with an empty completion listener. It then creates a banner AdView
     * using the unit id from the go_ban2 string, adds it to the container and requests an ad. Any
     * failure leaves the screen without a banner.
     */
    private void myAds() {
        try{
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

            adContainerView =  findViewById(R.id.ad_view_container_pop);
            // Create an AdView and set the ad unit ID on it.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban2));
            adContainerView.addView(adView);
            loadBanner();

        }catch(Exception e){}
    }

    /**
     * The size must be set on the AdView before loadAd is called.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Size the ad to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(){

        // Use the screen width in dp as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        // Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392 dp, truncated by the int cast.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Returns an anchored adaptive banner size for that width; the SDK picks the height for
        // the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
