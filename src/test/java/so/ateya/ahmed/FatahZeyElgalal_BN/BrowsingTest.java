/*
 * Robolectric tests that drive the app's screens as a user would and check the lists, intent
 * extras, row colours and notes that result. A user's actions are home-card taps, options-menu
 * items, dialog buttons and list-row clicks. Robolectric records each started activity without
 * launching it, so a test takes the intent from getNextStartedActivity and builds the next screen
 * from it. The helpers menu(), rows() and assertRows() give every test one way to select menu
 * items, lay a list out and wait for its adapter. afterAds() runs queued main-thread tasks so the
 * FailingAd callbacks can run before the next screen starts.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Frag_Fav;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.MainActivity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Note_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Sura_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Tafseer_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * Book titles in list order, and the entries of the second book in their list order.
     */
    private static final String[] BOOKS = {"كتاب العلم", "كتاب الصبر", "كتاب حسن الخلق"};
    private static final String[] PATIENCE = {"فَضْلُ الصَّبْرِ", "الصبر عند المصيبة", "الصبر على الطاعة"};

    /**
     * A fresh MainActivity built for each test.
     */
    private MainActivity home;

    @Before
    public void installDatabase() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-thread tasks posted during setup, so each test starts once they have
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void booksListShowsEveryBookKeepsItsStyleAndFiltersByName() throws Exception {
        home.findViewById(R.id.car1_main).performClick();
        // The card click only records an intent, so the books screen is built from it on the next
        // line.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Sura_Activity.class.getName(), open.getComponent().getClassName());
        Sura_Activity books = Robolectric.buildActivity(Sura_Activity.class, open).setup().get();
        RecyclerView rv = books.findViewById(R.id.recycler_sura);
        assertRows(rv, R.id.tv_sura_title, BOOKS);

        menu(books, R.id.menu_change_list);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_list_tree2).performClick();
        // Built again without the home intent, so this screen must pick up the choice made in the
        // dialog. The two-column span and the first row's background checked below show that it
        // did.
        books = Robolectric.buildActivity(Sura_Activity.class).setup().get();
        rv = books.findViewById(R.id.recycler_sura);
        assertRows(rv, R.id.tv_sura_title, BOOKS);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The background must be a ColorDrawable; any other drawable type makes this cast throw
        // ClassCastException instead of failing the assertion.
        assertEquals(Color.parseColor("#93d9ca"), ((ColorDrawable) rows(rv).get(0).getBackground()).getColor());

        MenuBuilder menu = new MenuBuilder(books);
        // Filling a real MenuBuilder creates the SearchView action view. setQuery with submit
        // false filters the list as typing would, leaving one of the three books.
        books.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.list_search).getActionView()).setQuery("الصبر", false);
        assertRows(rv, R.id.tv_sura_title, "كتاب الصبر");

        menu(books, R.id.menu_share);
        // The share item starts a chooser; the intent it wraps is in EXTRA_INTENT and must be
        // plain text.
        Intent chooser = shadowOf(books).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Three stale ads that each fail to show: the chain ends and the screen opens.
        MyAdmob.mInterstitialAd1 = new FailingAd();
        // All three ad slots are replaced, so whichever slot the menu item tries, its show fails.
        MyAdmob.mInterstitialAd2 = new FailingAd();
        MyAdmob.mInterstitialAd3 = new FailingAd();
        menu(books, R.id.menu_fav);
        // afterAds runs the posted failure callbacks one task at a time until the favourites
        // screen's intent is recorded.
        assertEquals(Frag_Fav.class.getName(), afterAds(books).getComponent().getClassName());
    }

    @Test
    public void bookTapListsItsEntriesAndTheColourIsKept() throws Exception {
        // Built without an intent, so it opens straight on the books list.
        Sura_Activity books = Robolectric.buildActivity(Sura_Activity.class).setup().get();
        RecyclerView rv = books.findViewById(R.id.recycler_sura);
        assertRows(rv, R.id.tv_sura_title, BOOKS);
        rows(rv).get(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Tafseer_Activity.class.getName(), open.getComponent().getClassName());
        // Row 1 is the second book, so the intent carries its number 2 in "id" and its title in
        // "mtitle".
        assertEquals(2, open.getIntExtra("id", 0));
        assertEquals("كتاب الصبر", open.getStringExtra("mtitle"));

        Tafseer_Activity entries = Robolectric.buildActivity(Tafseer_Activity.class, open).setup().get();
        rv = entries.findViewById(R.id.recycler_tafseer);
        assertRows(rv, R.id.tv_sub_adapter_tiltle, PATIENCE);

        menu(entries, R.id.menu_change_list_tafseer);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_list_color5).performClick();
        // Rebuilt with the same intent after the colour choice; the row's lin_all_items background
        // must now be the chosen colour.
        entries = Robolectric.buildActivity(Tafseer_Activity.class, open).setup().get();
        rv = entries.findViewById(R.id.recycler_tafseer);
        assertRows(rv, R.id.tv_sub_adapter_tiltle, PATIENCE);
        View row = rows(rv).get(0).findViewById(R.id.lin_all_items);
        assertEquals(Color.parseColor("#250033"), ((ColorDrawable) row.getBackground()).getColor());

        // The first two ads fail to show: the chosen screen still opens.
        MyAdmob.mInterstitialAd1 = new FailingAd();
        // Only the first two slots are set here; the assertion below only requires that Favourites
        // opens afterwards.
        MyAdmob.mInterstitialAd2 = new FailingAd();
        menu(entries, R.id.menu_fav_tafseer);
        assertEquals(Frag_Fav.class.getName(), afterAds(entries).getComponent().getClassName());
    }

    @Test
    public void indexOpensABookSectionAndAnEntryBecomesTheLastReading() throws Exception {
        // Rows of this list are TextViews themselves, hence id 0 in assertRows below.
        Pop_Menu index = Robolectric.buildActivity(Pop_Menu.class).setup().get();
        RecyclerView rv = index.findViewById(R.id.expaned_recyclerview);
        assertRows(rv, 0, BOOKS);

        rows(rv).get(1).performClick();
        assertEquals(index.getString(R.string.updownmenu), ShadowToast.getTextOfLatestToast());
        // Clicking the second book shows a toast and expands it in place. Its three entries are
        // inserted right after it, so the list grows from 3 rows to 6 and assertRows waits for 6.
        assertRows(rv, 0, BOOKS[0], BOOKS[1], PATIENCE[0], PATIENCE[1], PATIENCE[2], BOOKS[2]);

        rows(rv).get(3).performClick();
        // Row 3 is the second entry of the second book; Details built from the recorded intent
        // shows that entry and its book.
        Details details = Robolectric.buildActivity(Details.class, shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals("الصبر عند المصيبة", text(details, R.id.tv_details_title));
        assertEquals("كتاب الصبر", text(details, R.id.tv_details_book));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.car6_main).performClick();
        // A new home screen's last-reading card now sends bid 6. The entry opened above is entry
        // 6, the second of the second book's entries 5 to 7.
        assertEquals(6, shadowOf(again).getNextStartedActivity().getIntExtra("bid", 0));
    }

    @Test
    public void lastReadingStartsAtEntryOneAndANoteFromDetailsIsListed() {
        home.findViewById(R.id.car6_main).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Before anything has been opened, the last-reading card sends entry 1.
        assertEquals(1, open.getIntExtra("bid", 0));
        Details details = Robolectric.buildActivity(Details.class, open).setup().get();
        assertEquals("فَضْلُ الْعِلْمِ", text(details, R.id.tv_details_title));
        assertEquals("كتاب العلم", text(details, R.id.tv_details_book));
        assertTrue(text(details, R.id.tv_details_text).startsWith("العلم نور يهدي صاحبه"));

        note(details, "  ", R.id.btn_savenote);
        // A note of spaces only is not saved, so the notes screen lists nothing.
        assertEquals(0, notes().size());
        // The padded text is saved; the dialog reopened at the end shows it without its outer
        // spaces.
        note(details, " أعود إليه ", R.id.btn_savenote);
        // Cancelling, even with the box emptied, leaves the saved note in place.
        note(details, "", R.id.btn_cancelnote);
        List<View> notes = notes();
        assertEquals(1, notes.size());
        assertEquals("فَضْلُ الْعِلْمِ", ((TextView) notes.get(0).findViewById(R.id.tv_sub_adapter_tiltle)).getText().toString());
        details.findViewById(R.id.btn_details_note).performClick();
        assertEquals("أعود إليه", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mynote)).getText().toString());
    }

    /**
     * Opens the note dialog on Details, types the text and presses the given button.
     * getLatestDialog is read for each step, so both steps act on the dialog the click just
     * opened.
     */
    private static void note(Details details, String text, int button) {
        details.findViewById(R.id.btn_details_note).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mynote)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * A new Note_Activity each time, so the list reflects the notes saved so far.
     */
    private static List<View> notes() {
        Note_Activity notes = Robolectric.buildActivity(Note_Activity.class).setup().get();
        return rows(notes.findViewById(R.id.recycler_ayah_note));
    }

    /**
     * Fills a MenuBuilder with the activity's options menu and selects one item by id, as a tap in
     * the action bar would.
     */
    private static void menu(Activity activity, int item) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    // An interstitial whose show fails later on the main thread, as one already shown does.
    private static class FailingAd extends InterstitialAd {
        /**
         * Set by setFullScreenContentCallback; show() only reads it when its posted task runs, so
         * it must be set before then or that task throws NullPointerException.
         */
        private FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            // Posting defers the failure to a later main-looper task, which afterAds runs.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("shown")));
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Runs at most 20 queued main-looper tasks, one at a time, so each chained ad failure can post
     * the next step. It then returns the next started intent, or null if none was started.
     */
    private static Intent afterAds(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Waits for the rows that MyAsyncTask or a filter fills, then compares their text (id 0: the row itself).
    private static void assertRows(RecyclerView rv, int id, String... expected) throws InterruptedException {
        // Polls up to 40 times, 50 ms apart (about 2 s), until the adapter exists and holds the
        // expected count. Sleeping lets background work progress; idle runs what it posts back. A
        // list that never matches still reaches the comparison below.
        for (int i = 0; i < 40 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() != expected.length); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        for (View row : rows(rv)) {
            // For id 0 the row view is the TextView itself.
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        assertEquals(Arrays.asList(expected), texts);
    }

    private static List<View> rows(RecyclerView rv) {
        // Idle first so pending adapter updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        // An exact 1080 x 5000 layout gives every row a view holder.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // taller list would fail below.
        rv.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }
}
