/*
 * Loads the saved notes from the database into a one-column RecyclerView and lets the user swipe
 * any row away in either direction, which clears that note in the database by its title and
 * removes the row. onCreate builds the DatabaseHelper, and then initViews_Tab1 fills the static
 * list and binds the adapter and the swipe listener, which all share that list. onCreate goes on
 * to myAds only when at least one note was loaded, and myAds adds a banner sized by getAdSize.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.brnunes.swipeablerecyclerview.SwipeableRecyclerViewTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Note_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

public class Note_Activity extends AppCompatActivity {
    /**
     * These two are static, so they outlive this activity and are shared with every later
     * instance. onCreate reassigns both, and the adapter.
     */
    static DatabaseHelper mDBHelper;
    private Note_Adapter sub_adapter;
    static List<BookItems> mProductList;
    private RecyclerView recycler_notes;
    private FrameLayout adContainerView;
    private AdView adView;
    String noteTitle = " ";
    CardView card_sura;
    MDToast mdToast;
    RelativeLayout rel_sura;
    int notesLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tab4);
    try {
        // initViews_Tab1 catches its own exceptions, so this catch mainly runs when building the
        // DatabaseHelper fails. It then shows a long success-styled toast and returns before any
        // ad is set up.
        mDBHelper = new DatabaseHelper(this);
        initViews_Tab1();
    }catch (Exception e){
        mdToast = MDToast.makeText(getApplicationContext(), "سبحان الله وبحمده", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS);
        mdToast.show();
        return;
    }
        try {
            // Ads are shown only when the list holds notes. If mProductList is still null, the
            // call throws and the empty catch skips the ads as well.
            if (mProductList.size()>0){
                myAds();
            }
        }
        catch (Exception e){

        }
    }


    private void initViews_Tab1() {
        try {
            recycler_notes=findViewById(R.id.recycler_ayah_note);

            recycler_notes.setHasFixedSize(true);
            // This replaces the static list, so a list kept from an earlier instance is dropped.
            // The adapter below and both swipe callbacks work on this same list object.
            mProductList=mDBHelper.getAll_Notes();

            sub_adapter = new Note_Adapter(Note_Activity.this, mProductList);

            recycler_notes.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_notes.setItemAnimator(new DefaultItemAnimator());
            recycler_notes.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
        }
        catch (Exception exception){

        }
        try{

            // The listener handles swipes on recycler_notes itself and reports the dismissed
            // adapter positions. Both directions are allowed for every row and do the same work.
            SwipeableRecyclerViewTouchListener swipeTouchListener =

                    new SwipeableRecyclerViewTouchListener(recycler_notes,

                            new SwipeableRecyclerViewTouchListener.SwipeListener() {

                                @Override

                                public boolean canSwipeLeft(int position) {

                                    return true;

                                }



                                @Override

                                public boolean canSwipeRight(int position) {

                                    return true;

                                }



                                @Override

                                public void onDismissedBySwipeLeft(RecyclerView recyclerView,

                                                                   int[] positions) {
                                    for (int position : positions) {
                                        // The title is read before the row is removed, because
                                        // makeBab_notenull finds the note by that title.
                                        noteTitle = mProductList.get(position).getTitle().toString();
                                        mDBHelper.makeBab_notenull(noteTitle);
                                        mProductList.remove(position);
                                        sub_adapter.notifyItemRemoved(position);

                                        // When the last note goes, size becomes 0 and the
                                        // empty-notes drawable becomes the list background. For
                                        // example, one note is left and it is swiped. A list that
                                        // loads empty does not get this background here.
                                        notesLeft = mProductList.size();
                                        if (notesLeft==0){
                                            recycler_notes.setBackgroundResource(R.drawable.nonote);

                                        }
                                    }

                                    sub_adapter.notifyDataSetChanged();

                                }



                                /**

                                 * Called when the user swiped the item to right direction.

                                 *

                                 *

                                 * @param recyclerView The SwipeableRecyclerView.

                                 * @param positions A array with the positions of the items that were dismissed from left

                                 *                     to right.

                                 */

                                @Override

                                public void onDismissedBySwipeRight(RecyclerView recyclerView,

                                                                    int[] positions) {
                                    for (int position : positions) {
                                        // These are the same steps as the left swipe: clear the
                                        // note by title in the database, drop the row and notify
                                        // the adapter, and show the empty drawable once no notes
                                        // remain.
                                        noteTitle = mProductList.get(position).getTitle().toString();
                                        mDBHelper.makeBab_notenull(noteTitle);
                                        mProductList.remove(position);
                                        sub_adapter.notifyItemRemoved(position);
                                        notesLeft = mProductList.size();
                                        if (notesLeft==0){
                                            recycler_notes.setBackgroundResource(R.drawable.nonote);

                                        }
                                    }

                                    sub_adapter.notifyDataSetChanged();


                                }

                            });



            recycler_notes.addOnItemTouchListener(swipeTouchListener);

        } catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Starts the Mobile Ads SDK with a callback that does nothing, then builds the banner in code
     * inside the mydban_note container. The ad is requested right away instead of after
     * initialization completes. Any failure here is swallowed, so the notes list still works.
     */
    private void myAds(){
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adContainerView = findViewById(R.id.mydban_note);
            // Create an AdView and set the ad unit ID on it.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));
            adContainerView.addView(adView);
            loadBanner();

        }
        catch (Exception e){

        }
    }
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent pixels, which the adaptive
        // banner API takes. For example, 1080 px at density 2.75 gives 392.7, which is truncated
        // to 392.
        int adWidth = (int) (widthPixels / density);
        // The SDK picks the banner height for that full width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
