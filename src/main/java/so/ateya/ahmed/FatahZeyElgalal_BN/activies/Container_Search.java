/*
 * An activity that offers three buttons, each opening a different search screen, and shows an
 * adaptive banner ad sized to the screen width. An options menu adds share, rate, more-apps and
 * several navigation items. Every navigation item first tries the shared interstitial slots in
 * MyAdmob in the order 1, 2, 3, and the target activity starts once the ad is dismissed, or at
 * once if every slot is empty. Each navigation path reuses the single `intent` field, and most
 * failures are caught and ignored, so a broken view or ad leaves that feature missing instead of
 * crashing the screen.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MainApp;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_multi_books.SearchAtMultiBooks;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book.SearchAtOneBook;

public class Container_Search extends MainApp {
    /**
     * Holds the Intent built by the most recent navigation; every path overwrites it before
     * starting an activity, so it carries nothing from one call to the next.
     */
    Intent intent;

    Button btn_one_book_search;

    Button btn_multi_books_search;

    Button btn_all_books_search;

    ActionBar actionBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the lookups below and before myAds, which looks up the
        // banner container in the same layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_search);
        /*------------------ العلاقات ----------------------*/

        try {
            // myAds catches its own exceptions, so an ad failure here never skips the button
            // wiring that follows.
            myAds();
            btn_one_book_search = findViewById(R.id.btn_one_book_search);
            btn_multi_books_search = findViewById(R.id.btn_multi_books_search);
            btn_all_books_search = findViewById(R.id.btn_all_books_search);

            // The search buttons open their screens directly, with no interstitial; if
            // startActivity throws, the tap silently does nothing.
            btn_one_book_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        MoveToAnotherActivity(SearchAtOneBook.class);
                    }catch(Exception e){}
                }
            });

            btn_multi_books_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        MoveToAnotherActivity(SearchAtMultiBooks.class);
                    }catch(Exception e){}
                }
            });

            btn_all_books_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        MoveToAnotherActivity(Search_Activity.class);
                    }catch(Exception e){}
                }
            });



            // getSupportActionBar returns null when the theme has no action bar, and the outer
            // catch then swallows the exception; this runs last, so the buttons are already wired
            // by then.
            actionBar = getSupportActionBar();
            actionBar.setTitle(R.string.titileof_allbook_search);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch(Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.container_search_menu,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matched item returns true to mark the event consumed, even when its action failed;
        // ids not listed here fall through to super.
        int itemId=item.getItemId();

        if(itemId == R.id.menu_share_container) {
            try{
                share_app();
            } catch (Exception e) {
            }
            return true;
        }
        // A navigation item uses the first non-null slot, for example slot 1 null and slot 2
        // loaded gives ShowInter2(Frag_Fav.class); with all three null the target opens
        // immediately, and any exception is swallowed.
        if(itemId == R.id.menu_fav_container) {
            try{
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Frag_Fav.class);

                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Frag_Fav.class);

                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Frag_Fav.class);

                }else{
                    MoveToAnotherActivity(Frag_Fav.class);
                }
            } catch (Exception e) {
            }
            return true;
        }
        if(itemId == R.id.menu_pop_container) {
            try{
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Sura_Activity.class);

                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Sura_Activity.class);

                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Sura_Activity.class);

                }else{
                    MoveToAnotherActivity(Sura_Activity.class);
                }
            } catch (Exception e) {
            }
            return true;
        }
        if(itemId == R.id.menu_remark_container) {
            try{
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Note_Activity.class);

                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Note_Activity.class);

                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Note_Activity.class);

                }else{
                    MoveToAnotherActivity(Note_Activity.class);
                }
            } catch (Exception e) {
            }
            return true;
        }
        if(itemId == R.id.menu_home_container) {
            try{
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(MainActivity.class);

                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(MainActivity.class);

                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(MainActivity.class);

                }else{
                    MoveToAnotherActivity(MainActivity.class);
                }
            } catch (Exception e) {
            }
            return true;
        }
        if(itemId == R.id.menu_allbook_container) {
            try{
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Pop_Menu.class);

                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Pop_Menu.class);

                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Pop_Menu.class);

                }else{
                    MoveToAnotherActivity(Pop_Menu.class);
                }
            } catch (Exception e) {
            }
            return true;
        }
        if(itemId == R.id.menu_apps_container) {
            // moreapp has its own try block, so unlike the other items this call needs no wrapper.
            moreapp();
            return true;
        }
        if(itemId == R.id.menu_like_container) {
            try{
                rateMe();
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the store listing for this app's own package, first through the market scheme and then
     * through the web URL.
     */
    public void rateMe() {
        try{

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }catch (ActivityNotFoundException a_exc) {
            // Reached only when no app handles the market URI. An exception thrown here is not
            // caught by the sibling catch below, so it escapes to onOptionsItemSelected, which
            // ignores it.
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
        }catch(Exception e){}
    }

    public void moreapp(){
        try{
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The developer page URL is fixed and opens in whatever app handles a view intent for
            // it.
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(i);
        }catch(Exception e){}
    }


    public void share_app(){
        try{
            // Sends plain text whose subject is the app name and whose body is a fixed message
            // followed by this app's store URL, shown in a chooser titled by the share_app string.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            String packageName = this.getApplicationContext().getPackageName();
            String url = "";
            try {
                url = "https://play.google.com/store/apps/details?id="+packageName;
            } catch (android.content.ActivityNotFoundException anfe) {
                url = "https://play.google.com/store/apps/details?id="+packageName;
            }
            share.setType("text/plain");
            String shareBody = "أود مشاركة هذا التطبيق المميز معك \n" + url;
            share.putExtra(Intent.EXTRA_SUBJECT,
                    this.getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            this.startActivity(Intent.createChooser(share, this.getResources().getString(
                    R.string.share_app)));
        }catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back always opens MainActivity first, and super then finishes this screen; if
            // startActivity throws, super is skipped and the press has no effect.
            intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }catch (Exception e) {
        }
    }

    /**
     * Starts the target from the application context, reusing the shared intent field.
     */
    private void MoveToAnotherActivity(Class ac){
        intent = new Intent(getApplicationContext(), ac);
        startActivity(intent);
    }

    /**
     * Requires mInterstitialAd1 to be non-null; a null slot throws here and the caller's catch
     * swallows it. The callback is attached right after show, and it decides whether the target
     * opens after the ad or after a fallback.
     */
    private void ShowInter1(final Class ac){

        MyAdmob.mInterstitialAd1.show(this);

        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Only a dismissed ad leads to the target here; an ad that fails to show goes
                // through the fallback below instead.
                intent = new Intent(getApplicationContext(), ac);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd1 = null;
                // On failure the other ads are tried in order 2 then 3, and without any the target
                // opens directly. The failed ad is cleared first, so no ad is tried twice.
                if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(ac);
                }else if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(ac);
                }else{
                    intent = new Intent(getApplicationContext(), ac);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Same flow as ShowInter1, but on failure it falls back to slot 3 and then slot 1. Each
     * failing slot is set to null before the next is tried, so one chain makes at most three
     * attempts before opening the target directly.
     */
    private void ShowInter2(final Class ac){

        MyAdmob.mInterstitialAd2.show(this);

        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), ac);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Clearing this slot before the checks keeps ShowInter1 or ShowInter3 from handing
                // control back to this failed ad.
                MyAdmob.mInterstitialAd2 = null;
                if(MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(ac);
                }else if(MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(ac);
                }else{
                    intent = new Intent(getApplicationContext(), ac);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Falls back to slot 1 and then slot 2, clearing slot 3 first, just as the other two methods
     * do.
     */
    private void ShowInter3(final Class ac){

        MyAdmob.mInterstitialAd3.show(this);

        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), ac);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd3 = null;
                if(MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(ac);
                }else if(MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(ac);
                }else{
                    intent = new Intent(getApplicationContext(), ac);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Both are set only in myAds; loadBanner dereferences adView, so it must run after adView is
     * created.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /*-------------------------------------------------------------
                                الإعلانات
    -------------------------------------------------------------*/
    private void myAds(){
        try {
            // The completion listener is empty, so the banner load below does not wait for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        /*-------- بانر ----------*/
            adContainerView = findViewById(R.id.ad_view_container_contsearch);
            // The AdView is built in code and placed in the layout's container; if the container
            // is missing, addView throws, the catch absorbs it, and the screen has no banner.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));
            adContainerView.addView(adView);
            loadBanner();
        } catch (Exception e) {
        }
    }

    /**
     * The size and the ad unit id must both be set before loadAd, which is why the unit id is set
     * in myAds and the size here.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the window width from pixels to density-independent units for an anchored adaptive
     * banner in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates: 1080 px at density 2.75 gives 392.7, so the banner is requested 392
        // dp wide.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

}
