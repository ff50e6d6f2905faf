/*
 * Runs the app's home screen, where six cards open the Sura_Activity, Frag_Fav, Note_Activity,
 * Container_Search and Details screens or a store page, with most launches passing first through
 * one of three interstitial ad slots held statically in MyAdmob. onCreate asks for network
 * permissions, builds an adaptive banner, binds the views, paints every card with one randomly
 * chosen background and, only when the database file is missing, copies the bundled sqlite file
 * out of the assets. The ShowInter methods read, show and clear the shared MyAdmob slots, while
 * DatabaseHelper supplies the book items and the saved last page. Back opens an exit dialog
 * instead of closing the screen.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MainApp;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

public class MainActivity extends MainApp implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Layout container that receives the banner AdView created in myAds.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    CircleImageView img1,img2,img3,img4,img5,img6;
    /**
     * The six home cards. onClick tells them apart by view id, and all of them share the
     * background chosen in onCreate.
     */
    CardView car1_main,car2_main,car3_main,car4_main,car5_main,car6_main,card_adView1;
    ScrollView mainScrollView;
    RelativeLayout scrol_main;
    Button btn_save_all2,btn_rate_all2,btn_back_all2;

    Animation animation;
    Intent intent;
    /**
     * Drawable id picked once per onCreate from three choices.
     */
    int cardBackground;
    /**
     * Created in init. If init throws before this line, it stays null, and the database block in
     * onCreate and card 6 in onClick throw exceptions that their catch blocks swallow.
     */
    DatabaseHelper mDBHelper;
    BookItems product;
    /**
     * Static, so it is shared by every instance. It holds the saved page title as text, which
     * getlastreading parses as a book item id.
     */
    static String lastPageTitle = "";
    /**
     * Copies of the fields of the book item most recently opened from card 6.
     */
    String bookTitle = "",bookCate = "";
    int bookId = 1;
    MDToast mdToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each start-up step has its own try block, so a failure in one, such as a missing view,
        // does not stop the steps after it.
        try{
            getpermission();

        }catch (Exception ex){}

        try{
            // myAds looks up its own container, so it does not depend on init having run.
            myAds();

        }catch (Exception ex){}

        try{
            // Must run before the background and database blocks, because they use the card fields
            // and mDBHelper that init assigns.
            init();
        }catch (Exception ex){}

        try {
            //Random Background
            cardBackground = new int[]{R.drawable.b11, R.drawable.btn_white, R.drawable.abbeige}[
                    new Random().nextInt(3)];
            car1_main.setBackgroundResource(cardBackground);
            car2_main.setBackgroundResource(cardBackground);
            car3_main.setBackgroundResource(cardBackground);
            car4_main.setBackgroundResource(cardBackground);
            car5_main.setBackgroundResource(cardBackground);
            car6_main.setBackgroundResource(cardBackground);
        }catch (Exception ex){}

        try{
            /**
             * Data Base
             */

            //Check for database.
            File file = getApplicationContext().getDatabasePath("sample.sqlite");
            // The copy happens only when the file is absent, so an existing database file is never
            // replaced by the asset copy on later launches.
            if (!file.exists()) {
                // Opening and closing the helper first makes the databases folder exist, because
                // copyDatabase writes to the database path inside it and cannot create the folder
                // itself.
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                //Copy the database from assets
                boolean success = copyDatabase(getApplicationContext());
                // The success toast appears only when copyDatabase returns true. A failed copy
                // shows nothing.
                if (success) {
                    mdToast =  MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                }
            }

        }catch (Exception ex){
        }
    }

    /**
     * Runs the same first-run check as onCreate, but it first opens and closes the helper whether
     * or not the file exists, and it reports exceptions in a plain Toast.
     */
    private void createDataBase() throws IOException {
        mDBHelper.getReadableDatabase();
        mDBHelper.close();
        try {
            //Check for database.
            File file = getApplicationContext().getDatabasePath("sample.sqlite");
            if (!file.exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();

                //Copy the database from assets
                boolean success = copyDatabase(getApplicationContext());
                if (success) {
                    Toast.makeText(getApplicationContext(),"السلام عليكم ورحمة الله وبركاته",Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Streams the asset named sample.sqlite into the database path of the same name, overwriting
     * whatever is there. Returns true only when every step, including both closes, finishes
     * without an exception, and false on any exception.
     */
    private boolean copyDatabase(Context context) {
        try {
            //Open your local db as the input stream
            InputStream myInput = context.getAssets().open("sample.sqlite");

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(context.getDatabasePath("sample.sqlite"));

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Only the length actually read
            // is written, so a short final chunk, such as 300 bytes of the 1024-byte buffer, adds
            // no stale bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the output stream
            myOutput.flush();
            myOutput.close();
            myInput.close();

            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Binds the views, creates the database helper and registers this activity as the click
     * listener for all six cards, so every card tap goes to onClick.
     */
    private void init(){

        try{

            mainScrollView = findViewById(R.id.lin_main_color);
            scrol_main = findViewById(R.id.scrol_main);
            // Created here so that the database block in onCreate and the last-reading path in
            // onClick can use it.
            mDBHelper = new DatabaseHelper(this);

            img1 = findViewById(R.id.img1);
            img2 = findViewById(R.id.img2);
            img3 = findViewById(R.id.img3);
            img4 = findViewById(R.id.img4);
            img5 = findViewById(R.id.img5);
            img6 = findViewById(R.id.img6);

            car1_main = findViewById(R.id.car1_main);
            car2_main = findViewById(R.id.car2_main);
            car3_main = findViewById(R.id.car3_main);
            car4_main = findViewById(R.id.car4_main);
            car5_main = findViewById(R.id.car5_main);
            car6_main = findViewById(R.id.car6_main);


            //User Listener
            car1_main.setOnClickListener(this);
            car2_main.setOnClickListener(this);
            car3_main.setOnClickListener(this);
            car4_main.setOnClickListener(this);
            car5_main.setOnClickListener(this);
            car6_main.setOnClickListener(this);


        }catch (Exception ex){}
    }


    /**
     * Returns true only when an active network exists and reports that it is connected. A null
     * active network yields false without calling isConnected.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }



    //To exit from App
    @Override
    public void onBackPressed(){
        // super is not called, so Back never finishes this activity directly. Leaving goes through
        // the exit dialog's button.
        try {
            exitall();

        }catch (Exception ex){}
    }

    /**
     * Builds the exit dialog from the exitall layout and wires its three buttons to exit, dismiss
     * or rate.
     */
    private void exitall() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.exitall, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            // Showing a dialog for an activity that is finishing can fail with a window token
            // error, so the dialog is shown only while the activity is alive.
            if (!isFinishing()) {
                alertDialog.show();
            }
            alertDialog.setCanceledOnTouchOutside(true);
            // The buttons are looked up in the inflated dialog view, not in the activity layout,
            // where they do not exist.
            btn_save_all2 = dialogView.findViewById(R.id.btn_save_all2);
            btn_back_all2 = dialogView.findViewById(R.id.btn_back_all2);
            btn_rate_all2 = dialogView.findViewById(R.id.btn_rate_all2);

            btn_save_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mdToast =  MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                    alertDialog.dismiss();
                    // finishAffinity closes the activities of this task, and System.exit then ends
                    // the whole process, including the static ad slots.
                    finishAffinity();
                    System.exit(0);
                }
            });


            btn_back_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });


            btn_rate_all2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store listing, then closes the dialog. The app keeps running.
                    rateMe();
                    alertDialog.dismiss();
                }
            });

        }catch (Exception ex){

        }

    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        try {
            //Animation
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
            //Intents
            //All SUORES
            if (v.getId() == R.id.car1_main) {

                try {
                    if (MyAdmob.mInterstitialAd1 != null) {
                        ShowInter1(Sura_Activity.class);
                    } else {
                        if (MyAdmob.mInterstitialAd2 != null) {
                            ShowInter2(Sura_Activity.class);
                        } else {
                            if (MyAdmob.mInterstitialAd3 != null) {
                                ShowInter3(Sura_Activity.class);
                            } else {
                                MoveToAnotherActivity(Sura_Activity.class);
                            }
                        }
                    }

                } catch (Exception ex) { }
            }


            //More apps
            if (v.getId() == R.id.car2_main) {


                try{
                    moreapp();
                }catch (Exception ex){

                }

            }

            //Favorite
            if (v.getId() == R.id.car3_main) {

                try {
                    if (MyAdmob.mInterstitialAd1 != null) {
                        ShowInter1(Frag_Fav.class);
                    } else {
                        if (MyAdmob.mInterstitialAd2 != null) {
                            ShowInter2(Frag_Fav.class);
                        } else {
                            if (MyAdmob.mInterstitialAd3 != null) {
                                ShowInter3(Frag_Fav.class);
                            } else {
                                MoveToAnotherActivity(Frag_Fav.class);
                            }
                        }
                    }

                } catch (Exception ex) { }
            }


            //NOtes
            if (v.getId() == R.id.car4_main) {

                try {
                    if (MyAdmob.mInterstitialAd1 != null) {
                        ShowInter1(Note_Activity.class);
                    } else {
                        if (MyAdmob.mInterstitialAd2 != null) {
                            ShowInter2(Note_Activity.class);
                        } else {
                            if (MyAdmob.mInterstitialAd3 != null) {
                                ShowInter3(Note_Activity.class);
                            } else {
                                MoveToAnotherActivity(Note_Activity.class);
                            }
                        }
                    }

                } catch (Exception ex) { }

            }


            //Search
            if (v.getId() == R.id.car5_main) {

                try {
                    if (MyAdmob.mInterstitialAd1 != null) {
                        ShowInter1(Container_Search.class);
                    } else {
                        if (MyAdmob.mInterstitialAd2 != null) {
                            ShowInter2(Container_Search.class);
                        } else {
                            if (MyAdmob.mInterstitialAd3 != null) {
                                ShowInter3(Container_Search.class);
                            } else {
                                MoveToAnotherActivity(Container_Search.class);
                            }
                        }
                    }

                } catch (Exception ex) { }

            }


            //Last reading
            if (v.getId() == R.id.car6_main) {

                //No saved page yet: open the first page
                if (mDBHelper.getpage().getPagetitle() == null) {
                    product = mDBHelper.getBookItemsById(1);
                    bookTitle = product.getTitle();
                    bookCate = product.getCate();
                    bookId = product.getId();
                    mdToast = MDToast.makeText(getApplicationContext(), "  جاري فتح اول صفحة في الكتاب وهي :: "
                            + product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                    mdToast.show();
                    intent = new Intent(getApplicationContext(), Details.class);
                    // Details receives the item's id, title and category, plus back set to 1.
                    // getlastreading sends the same four extras.
                    intent.putExtra("bid", product.getId());
                    intent.putExtra("btitle", product.getTitle());
                    intent.putExtra("bcate", product.getCate());
                    intent.putExtra("back", 1);
                    startActivity(intent);
                } else {
                    // With a saved page, one ad is shown, and getlastreading runs when that ad is
                    // dismissed or fails to show. Unlike the ShowInter methods, this path neither
                    // clears the failed slot nor tries another slot.
                    if (MyAdmob.mInterstitialAd1 != null) {
                        MyAdmob.mInterstitialAd1.show(this);

                        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                getlastreading();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                getlastreading();
                            }
                        });

                    } else {
                        if (MyAdmob.mInterstitialAd2 != null) {
                            MyAdmob.mInterstitialAd2.show(this);
                            MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    getlastreading();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    getlastreading();
                                }
                            });

                        } else {
                            if (MyAdmob.mInterstitialAd3 != null) {
                                MyAdmob.mInterstitialAd3.show(this);
                                MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        getlastreading();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        getlastreading();
                                    }
                                });

                            } else {
                                // No slot is loaded, so reading resumes immediately.
                                getlastreading();
                            }
                        }
                    }
                }
            }

        }catch (Exception ex){

        }

    }

    /**
     * Reads the saved page row, parses its title as an item id (for example "42" gives item 42),
     * loads that item, toasts its title and opens it in Details. A title that is not numeric
     * throws NumberFormatException, which is swallowed, so nothing opens.
     */
    private void getlastreading() {

        try {
            product = mDBHelper.getpage();
            lastPageTitle = product.getPagetitle();
            int i = Integer.parseInt(lastPageTitle);
            product = mDBHelper.getBookItemsById(i);
            bookTitle = product.getTitle();
            bookCate = product.getCate();
            bookId = product.getId();
            mdToast = MDToast.makeText(getApplicationContext(), "  جاري استئناف القراءة لاخر صفحة وهي :: "
                    + product.getTitle().toString(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();
            intent = new Intent(getApplicationContext(), Details.class);
            intent.putExtra("bid", product.getId());
            intent.putExtra("btitle", product.getTitle());
            intent.putExtra("bcate", product.getCate());
            intent.putExtra("back", 1);
            startActivity(intent);

        }catch (Exception ex){

        }


    }

    /**
     * Starts the given screen from the application context. It accepts only AppCompatActivity
     * subclasses, whereas the ShowInter methods accept any Activity.
     */
    private void MoveToAnotherActivity(Class<? extends AppCompatActivity> anyClass){
        intent = new Intent(getApplicationContext(),anyClass);
        startActivity(intent);
    }

    /**
     * Shows the ad in slot 1, and the target screen starts only when the ad is dismissed. If the
     * ad fails to show, the slot is cleared and slot 2, then slot 3, is tried, with a direct
     * launch when both are empty.
     */
    private void ShowInter1(Class<? extends Activity> anyClass) {
        MyAdmob.mInterstitialAd1.show(this);
        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), anyClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Clearing the slot before trying the next one stops the 2-to-1 and 3-to-1
                // fallbacks from coming back to this ad. Each of the three slots can fail at most
                // once per chain.
                MyAdmob.mInterstitialAd1 = null;
                if (MyAdmob.mInterstitialAd2 != null) {
                    ShowInter2(anyClass);
                } else {
                    if (MyAdmob.mInterstitialAd3 != null) {
                        ShowInter3(anyClass);
                    } else {
                        intent = new Intent(getApplicationContext(), anyClass);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void ShowInter2(Class<? extends Activity> anyClass) {
        MyAdmob.mInterstitialAd2.show(this);
        // When this ad fails to show, the fallback order is 3, then 1, then a direct launch. Each
        // failed ad is cleared from its slot first, so the chain ends.
        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), anyClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                MyAdmob.mInterstitialAd2 = null;
                if (MyAdmob.mInterstitialAd3 != null) {
                    ShowInter3(anyClass);
                } else {
                    if (MyAdmob.mInterstitialAd1 != null) {
                        ShowInter1(anyClass);
                    } else {
                        intent = new Intent(getApplicationContext(), anyClass);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows the ad in slot 3. If it fails, the order is slot 1, then slot 2. For example, if slot
     * 3 fails while slot 1 is null and slot 2 is loaded, ShowInter2 runs. If that ad also fails,
     * slots 3 and 1 are both null, so the target starts directly.
     */
    private void ShowInter3(Class<? extends Activity> anyClass) {

        MyAdmob.mInterstitialAd3.show(this);

        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                intent = new Intent(getApplicationContext(), anyClass);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                MyAdmob.mInterstitialAd3 = null;
                if (MyAdmob.mInterstitialAd1 != null) {
                    ShowInter1(anyClass);
                } else {
                    if (MyAdmob.mInterstitialAd2 != null) {
                        ShowInter2(anyClass);
                    } else {
                        intent = new Intent(getApplicationContext(), anyClass);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Sends a plain-text share through the system chooser, with the app name as the subject and a
     * store page link built from the package name in the body.
     */
    private void share_app(){

        try{
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            String link;
            final String appPackageName = getApplicationContext().getPackageName();
            try {
                link = "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (android.content.ActivityNotFoundException anfe) {
                link = "https://play.google.com/store/apps/details?id=" + appPackageName;
            }
            sendIntent.setType("text/plain");
            String shareBody = "أود مشاركة هذا التطبيق المميز معك \n" + link;
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app)));

        }catch (Exception ex){

        }
    }

    /**
     * The market scheme opens the store app. When no activity handles it,
     * ActivityNotFoundException triggers the web URL instead, and any other exception is ignored.
     */
    private void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }catch (Exception ex){
        }

    }
    /**
     * Opens the developer's store page with ACTION_VIEW. If no app can handle it, the exception is
     * swallowed and nothing happens.
     */
    private void moreapp() {

        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);

        }catch (Exception ex){}

    }

    //Check for network permissions
    @AfterPermissionGranted(123)
    private void getpermission() {
        // The request is made only when at least one of the three permissions is missing. These
        // are install-time permissions on Android, so the prompt path rarely runs. Request code
        // 123 must match the AfterPermissionGranted value so that EasyPermissions calls this
        // method again once everything is granted.
        try{
            String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
            if (!EasyPermissions.hasPermissions(this, perms)) {
                EasyPermissions.requestPermissions(this, "We need permissions because this and that", 123, perms);
            }
        }catch (Exception ex){

        }

    }

    /**
     * Forwarding the result lets EasyPermissions call onPermissionsGranted or onPermissionsDenied
     * and rerun the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * After a permanent denial the system will not ask again, so the only path left is the
     * settings screen that this dialog opens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    // activity results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These overrides only call super. No state is saved or restored in any of them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Starts SDK initialization with an empty completion listener and loads the banner right away,
     * without waiting for initialization to complete.
     */
    private void myAds() {

        try{
            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            //Banner
            adContainerView = findViewById(R.id.ad_view_container_main);
            // The ad unit id comes from the go_ban1 string resource. The view goes into the
            // container now, and its size is set in loadBanner.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.go_ban1));
            adContainerView.addView(adView);
            loadBanner();

        }catch (Exception ex){

        }
    }

    /**
     * The size has to be set on the AdView before loadAd, which is why getAdSize is called first.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display's pixel width to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392. The SDK then picks a height
     * for that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
