/*
 * Tests the search screens: the hub's three buttons, search in one book, in several chosen books,
 * the filtered index of all entries and a one-book search started from an entry's Details. Each
 * search screen holds tab fragments. tab() finds a fragment by class, and search() waits until the
 * button has a click listener, then types the word and taps. content() reads rows as "title 》
 * book" from the content tab, and titles() reads bare titles from the title tab. waitUntil() polls
 * about 2 s and fails the test if its check never holds.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import so.ateya.ahmed.FatahZeyElgalal_BN.activies.*;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_1book_FromDetails.*;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_multi_books.*;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_one_book.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Content results for the word in book 2, entries 5 to 7, each title joined to its book by 》.
     */
    private static final List<String> SABR = Arrays.asList("فَضْلُ الصَّبْرِ 》 كتاب الصبر",
            "الصبر عند المصيبة 》 كتاب الصبر", "الصبر على الطاعة 》 كتاب الصبر");

    @Before
    public void installDatabase() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @Test
    public void hubButtonsOpenTheThreeSearches() {
        Container_Search hub = Robolectric.buildActivity(Container_Search.class).setup().get();
        // Parallel arrays: button i must start screens[i].
        int[] buttons = {R.id.btn_one_book_search, R.id.btn_multi_books_search, R.id.btn_all_books_search};
        Class<?>[] screens = {SearchAtOneBook.class, SearchAtMultiBooks.class, Search_Activity.class};
        for (int i = 0; i < 3; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void oneBookSearchesTheChosenBook() throws Exception {
        SearchAtOneBook a = Robolectric.buildActivity(SearchAtOneBook.class).setup().get();
        ((Spinner) a.findViewById(R.id.one_book_spinner)).setSelection(1);
        // Spinner position 1 picks the second book, which yields three results and a count toast.
        View first = tab(a, Tab1_OneBook.class);
        assertEquals(SABR, content(first, "الصبر"));
        assertEquals(" تم العثور على 3 نتيجة بحث ", ShadowToast.getTextOfLatestToast());

        // A second search screen's results leave the first screen's dialogs on the first screen.
        content(tab(Robolectric.buildActivity(SearchAtOneBook.class).setup().get(), Tab1_OneBook.class), "العلم");
        ((RecyclerView) first.findViewById(R.id.recycler_searcherss)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.show_bab_details).performClick();
        // A dialog's context may wrap the activity, so base contexts are unwrapped until the
        // search screen is reached.
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof SearchAtOneBook)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // The same instance proves the dialog opened on the first screen, not on the second one
        // that searched last.
        assertSame(a, owner);
    }

    @Test
    public void oneBookWarnsFindsNothingMatchesBareTitlesAndRemembersAfterRecreate() throws Exception {
        ActivityController<SearchAtOneBook> c = Robolectric.buildActivity(SearchAtOneBook.class).setup();
        View content = tab(c.get(), Tab1_OneBook.class);
        // Blank input only warns; no adapter is set on the results list.
        search(content, R.id.ed_search_allss, R.id.btn_search_allss, "  ");
        assertEquals("من فضلك ادخل كلمة البحث", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) content.findViewById(R.id.recycler_searcherss)).getAdapter());
        assertEquals(Collections.emptyList(), content(content, "الزكاة"));
        assertEquals("لم يتم العثور على نتائج لكلمة بحثك", ShadowToast.getTextOfLatestToast());
        // Without a spinner change the first book is searched, and the title tab matches the bare
        // title.
        assertEquals(Arrays.asList("فضل العلم"), titles(tab(c.get(), Tab3_OneBook.class), "فضل"));

        // After recreate, the spinner is set to position 2, the third book.
        c.recreate();
        ((Spinner) c.get().findViewById(R.id.one_book_spinner)).setSelection(2);
        // The typed word survives the recreate.
        assertEquals("الزكاة", ((EditText) tab(c.get(), Tab1_OneBook.class).findViewById(R.id.ed_search_allss)).getText().toString());
        assertEquals(Arrays.asList("فضل حسن الخلق"), titles(tab(c.get(), Tab3_OneBook.class), "فضل"));
    }

    @Test
    public void multiBooksSearchesOnlyTheChosenBooks() throws Exception {
        SearchAtMultiBooks a = Robolectric.buildActivity(SearchAtMultiBooks.class).setup().get();
        assertEquals(Collections.emptyList(), content(tab(a, Tab1_MultiBoos.class), "الصبر"));
        // With no books chosen the search returns nothing and asks the user to choose books first.
        assertEquals(" من فضلك قم باختيار الكتب التي تريد البحث فيها أولا ", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.multipleItemSelectionSpinner).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout box = (LinearLayout) shadowOf(d).getView();
        // The dialog's layout holds a filter box as child 0 and the book list as child 1.
        ListView list = (ListView) box.getChildAt(1);
        ((EditText) box.getChildAt(0)).setText("حسن");
        // With the filter typed, position 0 is the third book; after clearing, position 1 is the
        // second book, so books 2 and 3 are chosen.
        list.performItemClick(null, 0, 0);
        ((EditText) box.getChildAt(0)).setText("");
        list.performItemClick(null, 1, 1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        List<String> want = new ArrayList<>(SABR);
        want.add("الحلم والأناة 》 كتاب حسن الخلق");
        // Book 2's three matches plus one from book 3 give four results, entries 5, 6, 7 and 10.
        assertEquals(want, content(tab(a, Tab1_MultiBoos.class), "الصبر"));
        assertEquals(" تم العثور على 4 نتيجة بحث ", ShadowToast.getTextOfLatestToast());
        // Titles starting with the bare word in books 2 and 3: entries 5 and 8.
        assertEquals(Arrays.asList("فضل الصبر", "فضل حسن الخلق"), titles(tab(a, Tab3_MultiBooks.class), "فضل"));
    }

    @Test
    public void indexFiltersEveryEntryAsOneTypes() throws Exception {
        Search_Activity a = Robolectric.buildActivity(Search_Activity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Each case is the query followed by the titles expected in order. The first yields
        // entries 1, 5, 6, 7 and 10, the same entries as the content search over all books in
        // DataTest.
        String[][] cases = {{"الصبر", "فَضْلُ الْعِلْمِ", "فَضْلُ الصَّبْرِ", "الصبر عند المصيبة", "الصبر على الطاعة",
                "الحلم والأناة"}, {"القلم", "كِتَابَةُ الْعِلْمِ"}, {"الزكاة"}};
        // A one-element array lets the lambda read a list fetched inside the loop.
        RecyclerView[] rv = new RecyclerView[1];
        for (String[] q : cases) {
            sv.setQuery(q[0], false);
            rv[0] = a.findViewById(R.id.recycler_sura);
            waitUntil(() -> rv[0].getAdapter().getItemCount() == q.length - 1);
            assertEquals(Arrays.asList(q).subList(1, q.length), rows(rv[0], R.id.tv_sub_adapter_tiltle));
        }
        sv.setQuery("", false);
        // An empty query brings back all 10 entries.
        waitUntil(() -> rv[0].getAdapter().getItemCount() == 10);
    }

    @Test
    public void searchFromDetailsSearchesItsBookAndBackReturnsToTheEntry() throws Exception {
        // Opens entry 6 of book "2"; "back" is the extra the search screen's back press is checked
        // against below.
        Intent open = new Intent().putExtra("bid", 6).putExtra("btitle", "الصبر عند المصيبة")
                .putExtra("bcate", "2").putExtra("back", 1);
        Details details = Robolectric.buildActivity(Details.class, open).setup().get();
        details.findViewById(R.id.btn_details_search).performClick();
        // The search button finishes Details as it starts the search screen.
        assertTrue(details.isFinishing());
        SearchAt1Book_FromDetails s = Robolectric.buildActivity(SearchAt1Book_FromDetails.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The header names the book of the entry the search came from.
        assertEquals("البحث في كتاب الصبر", ((TextView) s.findViewById(R.id.tv_1bookfromdetails)).getText().toString());
        assertEquals(SABR, content(tab(s, Tab1_1Book_FromDetails.class), "الصبر"));

        // Back finishes the search screen and starts Details again, showing entry 6.
        s.onBackPressed();
        assertTrue(s.isFinishing());
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(Details.class.getName(), back.getComponent().getClassName());
        Details again = Robolectric.buildActivity(Details.class, back).setup().get();
        assertEquals("الصبر عند المصيبة", ((TextView) again.findViewById(R.id.tv_details_title)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        // The sleep sits in the update clause, so the first check runs at once; there are 40
        // checks in all.
        for (int i = 0; i < 40; i++, Thread.sleep(50)) {
            idle();
            if (done.call()) {
                return;
            }
        }
        fail("timed out");
    }

    private static View tab(AppCompatActivity a, Class<? extends Fragment> cls) {
        idle();
        // Idle first so pending fragment transactions are applied; the first fragment of the class
        // is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    // Types the word once MyAsyncTask has wired the button, then taps it.
    private static void search(View tab, int ed, int btn, String word) throws Exception {
        View button = tab.findViewById(btn);
        // A method reference serves as the Callable, so the word is typed only once a listener
        // exists.
        waitUntil(button::hasOnClickListeners);
        ((EditText) tab.findViewById(ed)).setText(word);
        button.performClick();
        idle();
    }

    private static List<String> content(View tab, String word) throws Exception {
        search(tab, R.id.ed_search_allss, R.id.btn_search_allss, word);
        return rows(tab.findViewById(R.id.recycler_searcherss), R.id.likeCount);
    }

    private static List<String> titles(View tab, String word) throws Exception {
        search(tab, R.id.ed_search_allfsr, R.id.btn_search_allfsr, word);
        return rows(tab.findViewById(R.id.recycler_searcherfsr), R.id.tv_sub_adapter_tiltle);
    }

    private static List<String> rows(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        // A list with no adapter counts as empty.
        int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // An exact 20000-px height gives every result row a view holder before the texts are read.
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < n; i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }
}
