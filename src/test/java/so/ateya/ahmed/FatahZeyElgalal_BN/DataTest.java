/*
 * Tests DatabaseHelper queries directly: book and entry numbering, content and title search in one
 * or several books, favourite flags, notes and the last-read page. Each test first sets up
 * MainActivity and idles the main looper, then opens a new DatabaseHelper on the application
 * context. ids() reduces results to numbers and books() builds the book selection that the
 * multi-book queries take. The last test runs MyAsyncTask twice, the second time over a database
 * file replaced with plain text, and checks which callback it reports through.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.activies.MainActivity;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.MyAsyncTask;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.ArabicDiacritics;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private Context app;
    private DatabaseHelper db;

    @Before
    public void installDatabase() {
        // The DatabaseHelper below is created only after this setup and the idle that follows it.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
    }

    // Entry ids, or for book rows (which have no id) their sid.
    private static List<Integer> ids(List<BookItems> items) {
        List<Integer> ids = new ArrayList<>();
        for (BookItems item : items) {
            // An entry with id 5 gives 5; a book row with id 0 and sid 2 gives 2.
            ids.add(item.getId() != 0 ? item.getId() : item.getSid());
        }
        return ids;
    }

    // The chosen books as SearchAtMultiBooks builds them: the book number in getId().
    private static ArrayList<BookItems> books(int... numbers) {
        ArrayList<BookItems> books = new ArrayList<>();
        for (int number : numbers) {
            BookItems book = new BookItems();
            // Multi-book queries read the book number from getId(), so books(2, 3) selects the
            // second and third books.
            book.setId(number);
            books.add(book);
        }
        return books;
    }

    @Test
    public void booksAreNumberedInOrderWithTheirEntries() {
        assertEquals(Arrays.asList(1, 2, 3), ids(db.getListBookItemssura()));
        assertEquals(Arrays.asList("كتاب العلم", "كتاب الصبر", "كتاب حسن الخلق"), db.getAll_suraLabels());
        assertEquals("كتاب الصبر", db.getListBookItemssurabyCate(2).getStitle());
        assertEquals("كتاب حسن الخلق", db.getBookItemsCatebyId(3).getStitle());
        // Both lookups take the book number as a string; book 2 holds entries 5 to 7.
        assertEquals(Arrays.asList(5, 6, 7), ids(db.getBookItemsByCate("2")));
        assertEquals(Arrays.asList(8, 9, 10), ids(db.getBookItemsByCate2("3")));
        // All entries in order: book 1 holds 1 to 4, book 2 holds 5 to 7 and book 3 holds 8 to 10.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids(db.getListBookItems()));
        BookItems first = db.getBookItemsById(1);
        assertEquals("فَضْلُ الْعِلْمِ", first.getTitle());
        assertEquals("1", first.getCate());
        // A missing id returns an item with a null title, not null itself.
        assertNull(db.getBookItemsById(99).getTitle());
    }

    @Test
    public void contentSearchFindsTheExactWordInTheChosenBooks() {
        assertEquals(Arrays.asList(5, 6, 7), ids(db.Contentsearch_AtOneBook("الصبر", "2")));
        assertEquals(Arrays.asList(3), ids(db.Contentsearch_AtOneBook("القلم", "1")));
        assertEquals(Arrays.asList(), ids(db.Contentsearch_AtOneBook("القلم", "2")));
        // A lone % must match nothing in book 1.
        assertEquals(Arrays.asList(), ids(db.Contentsearch_AtOneBook("%", "1")));
        // Across all three books the word is found in entry 1 of book 1, all of book 2 and entry
        // 10 of book 3.
        assertEquals(Arrays.asList(1, 5, 6, 7, 10), ids(db.Contentsearch_At_MultiBooks("الصبر", books(1, 2, 3))));
        // Leaving out book 1 drops entry 1 and all of book 2's matches, leaving entry 8 of book 3.
        assertEquals(Arrays.asList(8), ids(db.Contentsearch_At_MultiBooks("العلم", books(2, 3))));
        assertEquals(Arrays.asList(3), ids(db.Contentsearch_At_MultiBooks("القلم", books(1, 2, 3))));
        assertEquals(Arrays.asList(), ids(db.Contentsearch_At_MultiBooks("الزكاة", books(1, 2, 3))));
    }

    @Test
    public void titleSearchComparesTitlesWithoutDiacritics() {
        // Marks are removed and the base letters kept, as the two expected outputs show.
        assertEquals("فضل حسن الخلق", new ArabicDiacritics("فَضْلُ حُسْنِ الْخُلُقِ").getOutput());
        assertEquals("الصدق كتابا", new ArabicDiacritics("الصِّدْقُ كِتَابًا").getOutput());
        assertEquals(Arrays.asList(9), ids(db.getListof_OneBookfasl("الصدق", "3")));
        assertEquals(Arrays.asList(1, 2, 3, 4), ids(db.getListof_OneBookfasl("العلم", "1")));
        // The bare word starts the first entry title of each book: entries 1, 5 and 8.
        assertEquals(Arrays.asList(1, 5, 8), ids(db.getListof_MultiBooksfasl("فضل", books(1, 2, 3))));
        assertEquals(Arrays.asList(5), ids(db.getListof_MultiBooksfasl("فضل", books(2))));
        assertEquals(Arrays.asList(), ids(db.getListof_MultiBooksfasl("الزكاة", books(1, 2, 3))));
    }

    @Test
    public void aStarIsOneFlagUnderBothNames() {
        assertEquals(Arrays.asList(), ids(db.getAll_Fav()));
        // The two update methods set the same flag, so each read-back method sees a change made
        // through the other.
        db.updatefav4(5, 1);
        db.updatefav3(9, 1);
        assertEquals(1, db.getBookItemsfav2(5).getFav());
        assertEquals(1, db.getfavbyid(9).getFav());
        // Starred entries are listed in id order.
        assertEquals(Arrays.asList(5, 9), ids(db.getAll_Fav()));
        db.updatefav3(5, 0);
        db.updatefav4(9, 0);
        assertEquals(0, db.getfavbyid(5).getFav());
        assertEquals(0, db.getBookItemsfav2(9).getFav());
        assertEquals(Arrays.asList(), ids(db.getAll_Fav()));
    }

    @Test
    public void aNoteIsSavedReadListedAndCleared() {
        // Notes are looked up by the entry's marked title; an entry with no note reads back null.
        assertNull(db.getnotebytitle("الصِّدْقُ").getNote());
        assertEquals(Arrays.asList(), ids(db.getAll_Notes()));
        // The database keeps the text as given, trailing space included.
        db.updatenote("الصِّدْقُ", "ملاحظة ");
        assertEquals("ملاحظة ", db.getnotebytitle("الصِّدْقُ").getNote());
        List<BookItems> notes = db.getAll_Notes();
        assertEquals(Arrays.asList(9), ids(notes));
        // The noted entry is entry 9, of book "3".
        assertEquals("3", notes.get(0).getCate());
        // Sets the note back to null, which also drops the entry from the notes list.
        db.makeBab_notenull("الصِّدْقُ");
        assertNull(db.getnotebytitle("الصِّدْقُ").getNote());
        assertEquals(Arrays.asList(), ids(db.getAll_Notes()));
    }

    @Test
    public void theLastReadPageIsSavedAndReadBack() {
        // No page saved yet reads back null.
        assertNull(db.getpage().getPagetitle());
        // The int is read back as its decimal string, and a later update replaces it.
        db.updatepage(7);
        assertEquals("7", db.getpage().getPagetitle());
        db.updatepage(3);
        assertEquals("3", db.getpage().getPagetitle());
    }

    @Test
    public void myAsyncTaskReportsSuccessOrTheOpenError() throws Exception {
        assertEquals("success", runTask());
        File file = app.getDatabasePath("sample.sqlite");
        // Overwriting the database file with plain text makes the next run report through onError
        // with a non-empty message.
        Files.write(file.toPath(), "not a database".getBytes());
        String result = runTask();
        assertTrue(result, result.startsWith("error:") && result.length() > "error:".length());
    }

    // Runs MyAsyncTask and returns "success", or "error:" and its message.
    private String runTask() throws InterruptedException {
        // A one-element array lets the anonymous callback store the outcome for this method to
        // return.
        final String[] result = new String[1];
        MyAsyncTask task = new MyAsyncTask(app);
        task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
            @Override
            public void onSuccess(String success) {
                result[0] = "success";
            }

            @Override
            public void onError(String error) {
                result[0] = "error:" + error;
            }
        });
        task.execute();
        // Waits up to 40 times 50 ms for a callback; the result stays null if neither fires.
        for (int i = 0; i < 40 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
