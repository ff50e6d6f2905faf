/*
 * Tests how a starred or noted entry shows up across screens. Those screens are a book's entry
 * list, the two Favourites tabs, the Notes screen, the note dialog and swipe-to-delete. Some state
 * is written directly through DatabaseHelper and some through button clicks. Screens are then
 * opened from the home cards with fromHome, and each read rebuilds its screen so it shows stored
 * state. rows() waits for a list's adapter and lays it out at 1080 x 1920, the size that swipe()
 * and the view-holder lookups depend on.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Frag_Fav;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.MainActivity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Note_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Tafseer_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsTest {
    /**
     * Titles of entry 2, the second entry of book 1, and entry 6, the second entry of book 2.
     */
    private static final String E2 = "آداب طالب العلم", E6 = "الصبر عند المصيبة";
    private MainActivity home;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void starInBookListShowsInFavouritesTabUntilUnstarred() {
        RecyclerView list = bookOne();
        // Row 1 of book 1 is entry 2, so tab 0 then lists only that title.
        star(list, 1).performClick();
        assertEquals(Collections.singletonList(E2), titles(favTab(0)));

        // Two rows swap entries, as on a scroll: each star shows its new entry and no flag changes.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
        // The holder of row 0 is bound to entry 2 and the holder of row 1 to entry 1, as on a
        // scroll. Each star must follow its new entry, and no stored flag may change.
        RecyclerView.Adapter adapter = list.getAdapter();
        adapter.bindViewHolder(first, 1);
        adapter.bindViewHolder(second, 0);
        assertTrue(((MaterialFavoriteButton) first.itemView.findViewById(R.id.fav_sub_adapter)).isFavorite());
        assertFalse(((MaterialFavoriteButton) second.itemView.findViewById(R.id.fav_sub_adapter)).isFavorite());
        assertEquals(Collections.singletonList(E2), titles(favTab(0)));
        // The click acts on the entry the holder now shows, entry 2, so the favourites tab
        // empties.
        first.itemView.findViewById(R.id.fav_sub_adapter).performClick();
        assertEquals(Collections.emptyList(), titles(favTab(0)));
    }

    @Test
    public void notedEntriesShowInNotesScreenAndSecondFavouritesTab() {
        ActivityController<? extends Activity> fav = fromHome(R.id.car3_main);
        // Notes are written after the Favourites screen is already shown.
        db.updatenote(E6, "ملاحظة");
        db.updatenote(E2, "أخرى");
        // Cycling the lifecycle without rebuilding must bring in the new notes. They are listed in
        // entry order, E2 before E6, though E6 was written first.
        fav.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList(E2, E6), titles(tab(fav.get(), 1)));
        assertEquals(Arrays.asList(E2, E6), titles(notes()));
    }

    @Test
    public void noteDialogEditsAndDeletesTheNote() {
        db.updatenote(E2, "قديمة");
        RecyclerView list = notes();
        EditText box = openNoteDialog(list, 0);
        // The dialog opens with the stored note.
        assertEquals("قديمة", box.getText().toString());
        box.setText("  جديدة ");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_savenote).performClick();
        // Read back with the leading spaces removed and the trailing one kept.
        assertEquals("جديدة ", openNoteDialog(list, 0).getText().toString());

        // Deleting empties the open list at once, and reopened Notes and Favourites tab 1 show
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_note).performClick();
        assertEquals(Collections.emptyList(), titles(list));
        assertEquals(Collections.emptyList(), titles(notes()));
        assertEquals(Collections.emptyList(), titles(favTab(1)));
    }

    @Test
    public void swipeRemovesNotesAndShowsNonoteAfterTheLast() {
        db.updatenote(E2, "أ");
        db.updatenote(E6, "ب");
        RecyclerView list = notes();
        // A left swipe removes the first row, E2. With one note left, the list keeps no
        // background, which background() reports as 0.
        swipe(list, -1);
        assertEquals(Collections.singletonList(E6), titles(list));
        assertEquals(0, background(list));

        // Removing the last note sets the nonote drawable as the list's background.
        swipe(list, 1);
        assertEquals(Collections.emptyList(), titles(list));
        assertEquals(R.drawable.nonote, background(list));
        assertEquals(Collections.emptyList(), titles(notes()));
    }

    // Drags the first row across most of the list's width (dir -1 left, 1 right) and lets the
    // dismiss animation end.
    private static void swipe(RecyclerView rv, int dir) {
        // x = 540 is the middle of the 1080-wide layout from rows(). Ten moves of 80 px reach 800
        // px from the start in dir's direction before the finger lifts.
        long t = SystemClock.uptimeMillis();
        float y = rv.getChildAt(0).getHeight() / 2f, x = 540;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dir * i * 80, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dir * 800, y, 0));
        // Advances the looper clock 2 s so the dismiss animation finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private RecyclerView bookOne() {
        // Book 1 opened with the extras the books list sends: "id" 1 and the book's title in
        // "mtitle".
        Intent i = new Intent(home, Tafseer_Activity.class).putExtra("id", 1).putExtra("mtitle", "كتاب العلم");
        return rows(Robolectric.buildActivity(Tafseer_Activity.class, i).setup().get(), R.id.recycler_tafseer);
    }

    private static MaterialFavoriteButton star(RecyclerView rv, int row) {
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fav_sub_adapter);
    }

    // Opens a Home card's screen as the card's click does.
    private ActivityController<? extends Activity> fromHome(int card) {
        // Robolectric records the card's intent without launching it.
        home.findViewById(card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The class comes from the recorded intent, so each card builds whichever screen it
        // targets.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private RecyclerView notes() {
        Activity screen = fromHome(R.id.car4_main).get();
        // The notes card must open Note_Activity.
        assertEquals(Note_Activity.class, screen.getClass());
        return rows(screen, R.id.recycler_ayah_note);
    }

    private RecyclerView favTab(int tab) {
        return tab(fromHome(R.id.car3_main).get(), tab);
    }

    // The list of a Favourites tab, selected through its tab.
    private static RecyclerView tab(Activity screen, int tab) {
        // Only the favourites card's screen can pass; any other screen fails this cast.
        Frag_Fav fav = (Frag_Fav) screen;
        ((TabLayout) fav.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Idle lets the tab's fragment change take effect before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fav.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment is taken as the tab being shown.
            if (f.isResumed()) {
                return rows(f.requireView(), R.id.recycler_fav);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private EditText openNoteDialog(RecyclerView list, int row) {
        // The row's note button opens the dialog; the box returned belongs to the newest dialog.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.note_book_adapter).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.mynote);
    }

    // A screen's list, once its adapter is set (the book list sets it from a background task), laid out.
    private static RecyclerView rows(Object in, int id) {
        // Searches an activity or a view, as the caller has either.
        RecyclerView rv = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        // Polls 40 times, 50 ms apart, while no adapter is set.
        for (int t = 0; t < 40 && rv.getAdapter() == null; t++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080 x 1920 so rows exist and the swipe coordinates fall on them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static int background(View v) {
        // The resource id the background drawable was created from, or 0 when there is none.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static List<String> titles(RecyclerView rv) {
        // View.findViewById returns the view itself for its own id, so this just settles and lays
        // the list out again before reading.
        rows(rv, rv.getId());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.tv_sub_adapter_tiltle)).getText().toString());
        }
        return titles;
    }
}
