/*
 * Shows a list of book items, loaded through DatabaseHelper, in a RecyclerView that uses one of
 * ten saved styles, with a banner ad at the bottom and an interstitial ad before most menu
 * navigation. onCreate sets up the banner, the database helper and the preferences, then runs
 * MyAsyncTask. Its success callback builds the list from the saved style and restores the saved
 * scroll position, and onPause stores that position again. The options menu opens a style picker
 * dialog, filters the list by search text, shares or rates the app, and moves to other screens.
 * Navigation tries the three shared interstitial slots in MyAdmob in turn, and starts the target
 * activity once an ad closes or when no ad can be shown.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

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

import so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Sura_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MainApp;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

/**
 * Depends on R.layout.activity_sura containing both recycler_sura and ad_view_container_sura; most
 * steps swallow their exceptions, so a missing view shows up as a blank area rather than a crash.
 */
public class Sura_Activity extends MainApp {

    DatabaseHelper mDBHelper;
    /**
     * Replaced by a fresh database query each time the list is rebuilt, just before the new
     * adapter is made from it.
     */
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    Intent intent;
    MDToast mdToast;
    /**
     * Row index read from this activity's own preferences under listPosition99; it is 0 when
     * nothing was saved yet.
     */
    int savedListPosition;
    SharedPreferences sharedPreferences;
    /**
     * Single editor shared by both list builders, which commit the style through it, so it must be
     * created in onCreate before any list is built.
     */
    SharedPreferences.Editor mycounteditor;
    Sura_Adapter sub_adapter;
    /**
     * defaultListStyle is the value used when no style has been saved; listStyle holds the value
     * last read in mydefulte_recyclerview.
     */
    int defaultListStyle = 1, bg_xml = R.drawable.b3, listStyle = 1;

    /**
     * Named preference file and key that hold the chosen list style as an int in the range 1..10.
     */
    String PREFS_NAME = "myprefcont", KEY_LIST_STYLE = "mycount";

    /**
     * Buttons of the style dialog; they are looked up again each time the dialog opens.
     */
    Button btn_list_normal1, btn_list_normal2, btn_list_normal3, btn_list_normal4, btn_list_normal5, btn_list_tree1, btn_list_tree2, btn_list_tree3, btn_list_tree4, btn_list_tree5;

    /**
     * Holder view for the banner; the AdView is created and added to it in myAds.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sura);

        // If a step here fails, the fields after it stay null, and later methods hit that inside
        // their own try blocks.
        try {
            myAds();
            mDBHelper = new DatabaseHelper(this);

            recycler_alltabs = findViewById(R.id.recycler_sura);

            // The style lives in a named file reached through the application context, separate
            // from the per-activity preferences that hold the scroll position.
            sharedPreferences = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            mycounteditor = sharedPreferences.edit();
        } catch (Exception ex) {
        }

        try {
            // The list is built only after MyAsyncTask reports success, so mDBHelper and the
            // preferences set above must already exist by then; on error the callback does nothing
            // and no adapter is set here.
            MyAsyncTask myAsyncTask = new MyAsyncTask(this);
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String body) {
                    mydefulte_recyclerview();
                }

                @Override
                public void onError(String error) {

                }
            });
            myAsyncTask.execute();
        } catch (Exception ex) {
        }

        try {
            // getSupportActionBar returns null when the theme has no action bar; the try block
            // then skips the icon setup.
            ActionBar actionBar = getSupportActionBar();
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception ex) {
        }
    }

    /**
     * Starts MainActivity explicitly before the default back handling finishes this screen, so
     * back leads to MainActivity rather than to whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        try {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        } catch (Exception ex) {
        }
    }

    /**
     * Plain navigation, used when none of the interstitial slots is loaded.
     */
    private void MoveToAnotherActivity(Class Goto_class) {
        intent = new Intent(getApplicationContext(), Goto_class);
        startActivity(intent);
    }

    /**
     * Shows interstitial slot 1, then starts Goto_class when the ad is closed. If the ad fails to
     * show, the slot is cleared and slot 2, then slot 3, is tried; with no slot left, the target
     * opens directly. Each failure nulls its own slot before moving on, so the chain ends after at
     * most three tries. The caller must check that mInterstitialAd1 is non-null first.
     */
    private void ShowInter1(final Class Goto_class) {
        MyAdmob.mInterstitialAd1.show(Sura_Activity.this);
        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), Goto_class);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Clearing the slot stops the other fallbacks from picking this failed ad again,
                // which is what keeps the chain finite.
                MyAdmob.mInterstitialAd1 = null;
                if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Goto_class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Goto_class);
                } else {
                    intent = new Intent(getApplicationContext(), Goto_class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same flow as ShowInter1 but for slot 2; on failure it tries slot 3, then slot 1.
     */
    private void ShowInter2(final Class Goto_class) {
        MyAdmob.mInterstitialAd2.show(Sura_Activity.this);
        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), Goto_class);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd2 = null;
                if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Goto_class);
                } else if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Goto_class);
                } else {
                    intent = new Intent(getApplicationContext(), Goto_class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same flow for slot 3; on failure it tries slot 1, then slot 2.
     */
    private void ShowInter3(final Class Goto_class) {
        MyAdmob.mInterstitialAd3.show(Sura_Activity.this);
        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), Goto_class);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                MyAdmob.mInterstitialAd3 = null;
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Goto_class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Goto_class);
                } else {
                    intent = new Intent(getApplicationContext(), Goto_class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the style picker from change_list_style. The five normal buttons pass styles 1..5 to
     * list_for_normal_style, and the five tree buttons pass 6..10 to list_for_tree_style. Each
     * click rebuilds and saves the list, then closes the dialog.
     */
    private void goto_changelist() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View mySelector = getLayoutInflater().inflate(R.layout.change_list_style, null);
            builder.setView(mySelector);
            builder.setCancelable(false);

            final AlertDialog alertDialog = builder.create();

            // Showing a dialog on a finishing activity fails with a bad window token, so the show
            // is skipped then; the listeners below are still wired.
            if (!isFinishing()) {
                alertDialog.show();
            }
            // Touching outside the dialog closes it without changing the saved style.
            alertDialog.setCanceledOnTouchOutside(true);

            btn_list_normal1 = mySelector.findViewById(R.id.btn_list_normal1);
            btn_list_normal2 = mySelector.findViewById(R.id.btn_list_normal2);
            btn_list_normal3 = mySelector.findViewById(R.id.btn_list_normal3);
            btn_list_normal4 = mySelector.findViewById(R.id.btn_list_normal4);
            btn_list_normal5 = mySelector.findViewById(R.id.btn_list_normal5);

            btn_list_tree1 = mySelector.findViewById(R.id.btn_list_tree1);
            btn_list_tree2 = mySelector.findViewById(R.id.btn_list_tree2);
            btn_list_tree3 = mySelector.findViewById(R.id.btn_list_tree3);
            btn_list_tree4 = mySelector.findViewById(R.id.btn_list_tree4);
            btn_list_tree5 = mySelector.findViewById(R.id.btn_list_tree5);

            // If the list builder throws, the dismiss on the next line is skipped and the dialog
            // stays open.
            btn_list_normal1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_normal_style(1);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_normal2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_normal_style(2);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_normal3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_normal_style(3);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_normal4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_normal_style(4);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_normal5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_normal_style(5);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            // Tree buttons are numbered 1..5 in the layout but map to styles 6..10, the range that
            // mydefulte_recyclerview sends to the two-column layout.
            btn_list_tree1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_tree_style(6);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_tree2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_tree_style(7);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_tree3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_tree_style(8);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_tree4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_tree_style(9);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });

            btn_list_tree5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        list_for_tree_style(10);
                        alertDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Rebuilds the list from the saved style and restores the scroll position. A saved style
     * outside 1..10, such as 0 or 11, falls through to style 1. list_for_normal_style then writes
     * 1 back, which replaces the bad value.
     */
    private void mydefulte_recyclerview() {

        try {
            // The list builder that runs next repeats this query and overwrites the value set
            // here.
            mProductList = mDBHelper.getListBookItemssura();

            // styles 1-5 are single-column lists, 6-10 are two-column grids
            listStyle = sharedPreferences.getInt(KEY_LIST_STYLE, defaultListStyle);
            if (listStyle == 1 || listStyle == 2 || listStyle == 3 || listStyle == 4 || listStyle == 5) {
                list_for_normal_style(listStyle);

            } else if (listStyle == 6 || listStyle == 7 || listStyle == 8 || listStyle == 9 || listStyle == 10) {
                list_for_tree_style(listStyle);

            } else {
                list_for_normal_style(1);
            }

            // getPreferences reads this activity's own file, which is distinct from myprefcont.
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            savedListPosition = preferences.getInt("listPosition99", 0);
            // Runs after a builder has set the layout manager, so getLayoutManager is non-null
            // here unless building failed; position 0 is the top of the list.
            recycler_alltabs.getLayoutManager().scrollToPosition(savedListPosition);

        } catch (Exception ex) {
        }
    }

    /**
     * Saves the first fully visible row so that mydefulte_recyclerview can return to it. Both
     * layouts are GridLayoutManager, a subclass of LinearLayoutManager, so the cast holds for
     * either style. If no row is fully visible, the stored value is RecyclerView.NO_POSITION,
     * which is -1. If the list was never built, the exception is swallowed and nothing is saved.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_alltabs.getLayoutManager();
            final int listPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            preferences.edit().putInt("listPosition99", listPosition).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Wires the toolbar search box. Each text change rebuilds the list in single-column style 1
     * over bg_first and then filters it. The saved style isn't written here, so the next rebuild
     * from preferences brings the chosen style back.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);

        final MenuItem item = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) item.getActionView();
        // The keyboard's action key shows Done. Submit returns false, so filtering happens only
        // through text changes.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    mProductList = mDBHelper.getListBookItemssura();
                    sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, 1);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    // Filtering runs on the new adapter's own Filter, so each query starts from
                    // the full list fetched above rather than from the previous filtered result.
                    sub_adapter.getFilter().filter(newText);
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);

                } catch (Exception ex) {
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Each navigation item uses the first non-null interstitial slot, in the order 1, 2, 3, or
     * opens the screen directly when none is loaded. Items handled here return true, and any other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_change_list) {
            try {
                goto_changelist();
            } catch (Exception ex) {
            }

            return true;

        } else if (id == R.id.menu_share) {
            try {
                share_app();
            } catch (Exception ex) {
            }
            return true;

        } else if (id == R.id.menu_allbook) {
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
            } catch (Exception ex) {
            }

            return true;

        } else if (id == R.id.menu_fav) {
            try {
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(Frag_Fav.class);
                } else if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(Frag_Fav.class);
                } else if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(Frag_Fav.class);
                } else {
                    MoveToAnotherActivity(Frag_Fav.class);
                }
            } catch (Exception ex) {
            }

            return true;

        } else if (id == R.id.menu_search) {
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
            } catch (Exception ex) {
            }

            return true;
        } else if (id == R.id.menu_remark) {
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

            } catch (Exception ex) {
            }

            return true;
        } else if (id == R.id.menu_home) {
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

            } catch (Exception ex) {
            }

            return true;

        } else if (id == R.id.menu_apps) {

            moreapp();

            return true;
        } else if (id == R.id.menu_like) {

            try {
                rateMe();
            } catch (Exception ex) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens this app's store page through the market scheme; if no app handles that scheme, it
     * opens the web store page for the same package instead.
     */
    public void rateMe() {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
            startActivity(marketIntent);

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        } catch (Exception ex) {
        }
    }

    /**
     * Opens a fixed developer listing on the store; on a device that can't handle the link, the
     * exception is swallowed and the tap does nothing.
     */
    public void moreapp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends plain text through the system chooser titled share_app. The subject is the app name,
     * and the body is a fixed message followed by a store link built from this package name.
     */
    public void share_app() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String appPackageName = getApplicationContext().getPackageName();
            String link = "";

            try {
                link = "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (android.content.ActivityNotFoundException anfe) {
                link = "https://play.google.com/store/apps/details?id=" + appPackageName;
            }

            intent.setType("text/plain");
            String share = "أود مشاركة هذا التطبيق المميز معك \n" + link;
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, share);
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app)));
        } catch (Exception ex) {
        }
    }


    /**
     * Rebuilds the list as a two-column grid with adapter style count, expected to be 6..10, and
     * saves count under KEY_LIST_STYLE. Each call replaces the old adapter and layout manager with
     * new ones.
     */
    private void list_for_tree_style(int count) {
        try {
            mProductList = mDBHelper.getListBookItemssura();
            sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, count);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            // commit writes synchronously, so the chosen style is on disk before this method
            // returns and survives an immediate process exit.
            mycounteditor.putInt(KEY_LIST_STYLE, count);
            mycounteditor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Single-column counterpart for styles 1..5; it also serves as the fallback when the saved
     * style is out of range.
     */
    private void list_for_normal_style(int count) {
        try {
            mProductList = mDBHelper.getListBookItemssura();
            sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList, count);
            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();

            mycounteditor.putInt(KEY_LIST_STYLE, count);
            mycounteditor.commit();
        } catch (Exception ex) {
        }
    }


    /**
     * Creates the banner inside ad_view_container_sura using the ad unit string go_ban1. Because
     * it catches its own failures, a banner problem doesn't stop the rest of onCreate.
     */
    private void myAds() {
        try {

            // Initialize the Mobile Ads.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Get Ad Container.
            adContainerView = findViewById(R.id.ad_view_container_sura);

            // Instantiate a AdView object.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));

            // Add the AdView to the view hierarchy. The view will have no size
            // until the ad is loaded.
            adContainerView.addView(adView);

            // Load the initial banner ad.
            loadBanner();
        } catch (Exception ex) {
        }
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adSize to use and pass it in to the adview.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called; getAdSize derives it from the current
        // screen width.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the full width of the device.
     */
    private AdSize getAdSize() {
        // Determine the device width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp with truncation; for example, 1080 px at density 2.75 gives 392.7,
        // and 392 is passed on.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
