/*
 * Shows the entries of one category from the local book database in a RecyclerView, styled by one
 * of five list styles that persist across launches. The category id and title arrive as intent
 * extras, and a background task then triggers the first list build. A style dialog, a search field
 * that filters the list as the user types, and a bottom banner ad complete the screen. Most menu
 * items open another screen, first trying up to three interstitial ad slots held in MyAdmob. The
 * screen starts the target only when an ad is dismissed or every available slot fails.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.util.List;
import java.util.Objects;

import so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.FavoriteDbHelper2;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MainApp;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

public class Tafseer_Activity extends MainApp {


    Intent intent;
    RecyclerView recycler_alltabs;
    DatabaseHelper mDBHelper;
    Tafseer_Adapter sub_adapter;
    List<BookItems> mProductList;
    static int sfav;
    static String draw_pos="";
    static String main_title="";
    /**
     * Static, so the value is shared by every instance of this screen. It survives to the next one
     * if a later intent lacks extras.
     */
    static int  myid;
    static String sura_type="";
    static int sura_ayah=7;
    static int nextprev;
    FavoriteDbHelper2 mydb;
    private FrameLayout adContainerView;
    private AdView adView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor mycounteditor;

    Button btn_list_color1,btn_list_color2,btn_list_color3,btn_list_color4,btn_list_color5;



    /**
     * Fallback list style. It is used when no style is stored or the stored value is outside 1 to
     * 5.
     */
    int defaultListStyle=1;
    int random_xml= R.drawable.b3;
    int savedListPosition;
    int listStyle = 1;
    /**
     * Named preference file holding only the list style. The scroll position goes instead to the
     * activity's own preferences under listPosition99.
     */
    String PREFS_NAME="myprefcont2";
    String KEY_LIST_STYLE = "mycount2";
    static String details ="";
    MDToast mdToast;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer);
        // The three try blocks are independent, so a failure in one step does not skip the others.
        // This block must run first: it sets myid, mDBHelper and sharedPreferences, which
        // mydefulte_recyclerview reads once the task reports success.
        try {


            myIntent();
            recycler_alltabs = findViewById(R.id.recycler_tafseer);
            myAds();

            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
            mycounteditor = sharedPreferences.edit();


        }catch (Exception ignored){}


        try {




            // The list is built only in onSuccess. If the task reports an error the callback does
            // nothing, and the RecyclerView stays without an adapter or layout manager.
            MyAsyncTask myAsyncTask=new MyAsyncTask(Tafseer_Activity.this);
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String response) {
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
            myAsyncTask.execute();

        }catch (Exception ignored){}


        try {



            ActionBar actionBar = getSupportActionBar();
            // main_title was set by myIntent in the first block. It is padded with two spaces on
            // each side.
            actionBar.setTitle("  "+main_title+"  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);


        }catch (Exception ignored){}

    }




    @Override
    public void onBackPressed() {
        // Any exception from the default back handling is swallowed, so pressing back never
        // crashes this screen.
        try {
            super.onBackPressed();
        }catch (Exception ignored){}
    }



    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The cast works because list_for_color_style installs a GridLayoutManager, which
            // extends LinearLayoutManager. Before the first list build there is no layout manager,
            // so requireNonNull throws and nothing is saved.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) Objects.requireNonNull(recycler_alltabs.getLayoutManager());
            // Returns -1 (RecyclerView.NO_POSITION) when no row is fully visible, and that value
            // is stored as is.
            int firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("listPosition99", firstVisiblePosition).apply();
        }catch (Exception ignored){}
    }


    private void myIntent() {
        try {
            Intent startIntent = getIntent();
            // If the intent has no extras, getExtras() returns null and the exception skips the
            // rest of this block. Then neither database helper is created, and every later list
            // load fails silently. A missing "id" key yields 0 from the Bundle.
            myid = startIntent.getExtras().getInt("id");
            main_title = startIntent.getExtras().getString("mtitle");
            // nextprev starts equal to the category id taken from the intent.
            nextprev=myid;
            mydb=new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);

        }catch (Exception ignored){}
    }

    /**
     * Navigation without an ad, used by the menu handlers when all three interstitial slots are
     * null.
     */
    private void MoveToAnotherActivity(Class <? extends AppCompatActivity> myClass){
        intent=new Intent(getApplicationContext(),myClass);
        startActivity(intent);
    }


    /**
     * On failure, this slot is nulled before the next one is tried, so each failure removes a slot
     * and the chain ends after at most three attempts. Example: 1 fails, then 2 fails, then 3
     * fails, and finally all are null and the target starts directly.
     */
    private void ShowInter1(final Class <? extends Activity> myClass){
        MyAdmob.mInterstitialAd1.show(Tafseer_Activity.this);

        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Cleared so the fallback chain cannot come back to this failed ad.
                MyAdmob.mInterstitialAd1 = null;
                if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(myClass);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(myClass);
                } else {
                    intent = new Intent(getApplicationContext(), myClass);
                    startActivity(intent);
                }
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The target screen opens only after the user closes the ad.
                intent = new Intent(getApplicationContext(), myClass);
                startActivity(intent);
            }

        });

    }

    /**
     * Same contract as ShowInter1, with fallback order 3 then 1.
     */
    private void ShowInter2(final Class <? extends Activity> myClass){
        MyAdmob.mInterstitialAd2.show(Tafseer_Activity.this);
        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd2 = null;
                if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(myClass);
                } else
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(myClass);
                } else {
                    intent = new Intent(getApplicationContext(), myClass);
                    startActivity(intent);
                }
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), myClass);
                startActivity(intent);
            }

        });
    }


    /**
     * Same contract as ShowInter1, with fallback order 1 then 2.
     */
    private void ShowInter3(final Class <? extends Activity> myClass){
        MyAdmob.mInterstitialAd3.show(Tafseer_Activity.this);

        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd3 = null;
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(myClass);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(myClass);
                } else {
                    intent = new Intent(getApplicationContext(), myClass);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), myClass);
                startActivity(intent);
            }

        });
    }


    /**
     * Reached from the background task's success callback. It applies the stored style, which also
     * loads the rows and installs the adapter. Only then does it restore the scroll position,
     * because the layout manager it scrolls is created by that style call.
     */
    private void mydefulte_recyclerview() {
        try {
            // The list is loaded here, and list_for_color_style then reloads it. The rows shown
            // come from that second query.
            mProductList = mDBHelper.getBookItemsByCate(myid +"");
            //to check saved preference count
            listStyle = sharedPreferences.getInt(KEY_LIST_STYLE, defaultListStyle);
            // Only styles 1 to 5 exist. A stored 7, for example, falls to style 1, and
            // list_for_color_style(1) then overwrites the stored 7 with 1.
            if (listStyle ==1||listStyle ==2||listStyle ==3||listStyle ==4||listStyle ==5)
            {
                list_for_color_style(listStyle);
            }
            else
            {
                list_for_color_style(1);
            }


            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            // Defaults to 0, the top of the list, on a first visit or after a save that was
            // skipped.
            int restoredPosition = prefs.getInt("listPosition99", 0);
            Objects.requireNonNull(recycler_alltabs.getLayoutManager()).scrollToPosition(restoredPosition);

        }catch (Exception ignored){}
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_second_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.list_search_tafseer)
                .getActionView();
        // Gives the soft keyboard a Done action in place of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false lets SearchView perform its default submit handling. Filtering
                // happens only in onQueryTextChange.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Each keystroke rebuilds the full list from the database and a fresh adapter,
                    // then filters it. Clearing the text therefore restores all rows.
                    mProductList = mDBHelper.getBookItemsByCate(myid+"");
                    // The style passed here is defaultListStyle, not the value read from KEY_LIST_STYLE.
                    sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList,main_title,myid,defaultListStyle);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    // The adapter filters the newly loaded rows by the current query text.
                    sub_adapter.getFilter().filter(newText);
                    // The search result view uses bg_first as its background.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                }catch (Exception ignored){}
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == R.id.menu_change_list_tafseer) {
            try {
                goto_changelist();
            }catch (Exception ignored){}
            return true;
        }


        if (item.getItemId() == R.id.menu_share_tafseer) {

            try {

                share_app();


            }catch (Exception ignored){}
            return true;
        }



        if (item.getItemId() == R.id.menu_fav_tafseer) {
            try {
                // Slots are tried in order 1, 2, 3. The first non-null one shows an ad, and its
                // callback opens the target afterwards.
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Frag_Fav.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Frag_Fav.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Frag_Fav.class);
                } else {
                    MoveToAnotherActivity(Frag_Fav.class);
                }
            }catch (Exception ignored){}
            return true;
        }

        if (item.getItemId() == R.id.menu_search_tafseer) {
            try {
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Container_Search.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Container_Search.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Container_Search.class);
                } else {
                    MoveToAnotherActivity(Container_Search.class);
                }
            }catch (Exception ignored){}
            return true;
        }

        if (item.getItemId() == R.id.menu_remark_tafseer) {
            try {
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Note_Activity.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Note_Activity.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Note_Activity.class);
                } else {
                    MoveToAnotherActivity(Note_Activity.class);
                }
            }catch (Exception ignored){}
            return true;
        }


        if (item.getItemId() == R.id.menu_home_tafseer) {
            try {
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(MainActivity.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(MainActivity.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(MainActivity.class);
                } else {
                    MoveToAnotherActivity(MainActivity.class);
                }
            }catch (Exception ignored){}

            return true;
        }

        if (item.getItemId() == R.id.menu_allbook_tafseer) {
            try {
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Pop_Menu.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Pop_Menu.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Pop_Menu.class);
                } else {
                    MoveToAnotherActivity(Pop_Menu.class);
                }
            }catch (Exception ignored){}

            return true;
        }

        if (item.getItemId() == R.id.menu_apps_tafseer) {
            moreapp();

            return true;
        }

        if (item.getItemId() == R.id.menu_like_tafseer) {
            try {
                rateMe();
            }catch (Exception ignored){}
            return true;
        }



        return super.onOptionsItemSelected(item);
    }


    /**
     * The market scheme opens the store app directly. When no app handles it, startActivity throws
     * ActivityNotFoundException and the same listing opens as a web page.
     */
    public void rateMe() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {//Google play app is not installed,
            //                                                 open normal Play Store
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
            );
            startActivity(intent);
        }catch (Exception ignored){}

    }


    public void moreapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);
        }catch (Exception ignored){}
    }


    /**
     * Builds a plain-text share message: a fixed sentence, a newline, then this app's store page
     * link. The app name is sent as the subject, and a chooser lets the user pick the target app.
     */
    public void share_app() {
        try {

            Intent sendIntent = new Intent();

            sendIntent.setAction(Intent.ACTION_SEND);

            String link ="";

            final String appPackageName = getApplicationContext().getPackageName();

            try {
                // This assignment cannot throw ActivityNotFoundException, so the link always comes
                // from this line.
                link = "https://play.google.com/store/apps/details?id="+ appPackageName;

            } catch (android.content.ActivityNotFoundException anfe) {
                link= "https://play.google.com/store/apps/details?id=" + appPackageName;
            }

            sendIntent.setType("text/plain");

            String shareBody = "أود مشاركة هذا التطبيق المميز معك "  + "\n"+link;

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));

        }catch (Exception ignored){}
    }

    /**
     * Shows a five-button dialog. Each button applies and stores its style, then closes the
     * dialog.
     */
    private void goto_changelist() {

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Tafseer_Activity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.change_list_color, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            final AlertDialog alertDialog = dialogBuilder.create();
            // Skips showing when the activity is already finishing, since a dialog cannot be
            // attached to a window that is going away.
            if (!this.isFinishing()) {
                alertDialog.show();
            }
            // A touch outside closes the dialog without changing the style, so the stored style
            // remains.
            alertDialog.setCanceledOnTouchOutside(true);

            // The buttons come from the inflated dialog view, not the activity layout, so these
            // lookups must use dialogView.
            btn_list_color1 = dialogView.findViewById(R.id.btn_list_color1);
            btn_list_color2 = dialogView.findViewById(R.id.btn_list_color2);
            btn_list_color3 = dialogView.findViewById(R.id.btn_list_color3);
            btn_list_color4 = dialogView.findViewById(R.id.btn_list_color4);
            btn_list_color5 = dialogView.findViewById(R.id.btn_list_color5);


            btn_list_color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        list_for_color_style(1);
                        alertDialog.dismiss();
                    }catch (Exception ignored){}
                }
            });
            btn_list_color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        list_for_color_style(2);
                        alertDialog.dismiss();
                    }catch (Exception ignored){}
                }
            });

            btn_list_color3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        list_for_color_style(3);
                        alertDialog.dismiss();
                    }catch (Exception ignored){}
                }
            });
            btn_list_color4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        list_for_color_style(4);
                        alertDialog.dismiss();
                    }catch (Exception ignored){}
                }
            });
            btn_list_color5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        list_for_color_style(5);
                        alertDialog.dismiss();
                    }catch (Exception ignored){}
                }
            });





        }catch (Exception ignored){}
    }



    /**
     * Single place where the list is rebuilt with a given style. It reloads rows for myid, builds
     * a new adapter with style m, and installs a one-column grid. It then stores m, so the next
     * mydefulte_recyclerview call reapplies it.
     */
    private void list_for_color_style(int m) {

        try {
            mProductList = mDBHelper.getBookItemsByCate(myid+"");
            sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList,main_title,myid,m);
            recycler_alltabs.setHasFixedSize(true);
            // A GridLayoutManager with span 1 lays rows out as a vertical list. It is still a
            // LinearLayoutManager, which onPause relies on.
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            // This runs on a newly set adapter, so it changes nothing in what is displayed.
            sub_adapter.notifyDataSetChanged();
            // commit() writes synchronously. The chosen style is therefore on disk before the
            // method returns, and the next onCreate reads it back through KEY_LIST_STYLE.
            mycounteditor.putInt(KEY_LIST_STYLE, m);
            mycounteditor.commit();





        }catch (Exception ignored){}
    }


    /**
     * Initialization runs asynchronously with an empty completion listener. The banner is
     * requested at once rather than after initialization completes.
     */
    private void myAds() {
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });


            adContainerView =findViewById(R.id.ad_view_container_tafseer);
            adView = new AdView(this);
            // The ad unit id is read from a string resource.
            adView.setAdUnitId(getString(R.string.go_ban2));
            adContainerView.addView(adView);
            loadBanner();
        }catch (Exception ignored){}
    }

    /**
     * The size is set before loadAd, because an AdView must have a size before it can load an ad.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    /**
     * Converts the screen width from pixels to density-independent pixels, the unit the adaptive
     * banner API expects. Example: 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Returns an anchored adaptive banner for the current orientation at that width. The
        // banner's height is chosen by the ads library.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }





}
