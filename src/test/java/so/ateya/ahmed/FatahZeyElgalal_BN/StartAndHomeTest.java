/*
 * Robolectric tests that drive the splash and home screens and check which activity each action
 * starts, what the database holds, and how the exit dialog behaves. Each test builds its own
 * activities, and home() creates MainActivity and drains the main looper first. Started intents
 * are read with getNextStartedActivity, which removes the intent it returns, so each action's
 * intent is read once, in order.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Container_Search;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Frag_Fav;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.MainActivity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Note_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Splash;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Sura_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * Expected store addresses are built from this package name, and the rate asserts compare
     * whole data strings, so it must match the id the app uses.
     */
    private static final String PKG = "so.ateya.ahmed.FatahZeyElgalal_BN";

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric holds posted main-thread tasks until the looper is idled, so this runs the
        // queued work and the screen is settled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void splashOpensHomeAndFinishes() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        // The splash runs on real time, so the loop sleeps 50 ms and drains the looper between
        // checks for up to 5 seconds; a timeout leaves next null or the splash unfinished, and the
        // asserts below fail.
        for (long end = System.currentTimeMillis() + 5000;
                (next == null || !splash.isFinishing()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The intent is kept from its first read because reading consumes it; the closing
            // assertNull then proves no second activity was started.
            if (next == null) {
                next = shadowOf(splash).getNextStartedActivity();
            }
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.splash_screen_progress_bar)).getProgress());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunchCopiesDatabaseAndLaterLaunchKeepsIt() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("sample.sqlite");
        // With no database file yet, the first home() call is a first launch.
        assertFalse(db.exists());
        home();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(3, helper.getListBookItemssura().size());
        assertEquals("كتاب العلم", helper.getListBookItemssura().get(0).getStitle());
        assertEquals("فَضْلُ الْعِلْمِ", helper.getBookItemsById(1).getTitle());

        // Saving page 4 and relaunching checks that the second launch keeps the existing file; a
        // fresh copy would no longer give "4".
        helper.updatepage(4);
        home();
        assertEquals("4", helper.getpage().getPagetitle());
    }

    @Test
    public void cardsOpenTheirScreensWithNoAd() {
        MainActivity home = home();
        // Parallel arrays: clicking cards[i] must start screens[i]. car2 is checked apart because
        // it opens an external view intent, not an app screen.
        int[] cards = {R.id.car1_main, R.id.car3_main, R.id.car4_main, R.id.car5_main};
        Class<?>[] screens = {Sura_Activity.class, Frag_Fav.class, Note_Activity.class, Container_Search.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.car2_main).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void backShowsExitDialogWhoseStayAndRateWork() {
        MainActivity home = home();
        home.onBackPressed();
        // Each back press shows a new dialog, so the latest one is fetched again after every
        // press.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_back_all2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.findViewById(R.id.btn_rate_all2).performClick();
        assertFalse(exit.isShowing());
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PKG, rate.getDataString());

        // No store app: the web store page opens instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves; only the web address is registered, so the market intent fails and
        // the rate button must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_rate_all2).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
