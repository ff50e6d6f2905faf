package so.ateya.ahmed.FatahZeyElgalal_BN.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes the prebuilt "sample.sqlite" (tables sura, BookItems, page). MainActivity copies
 * the file from the assets on first launch; this helper never creates tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "sample.sqlite";

    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, 1);
        // No WAL side files, so a file replaced after a first open is read as it is.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Runs a query and turns each row into a BookItems, filling the fields of the columns present.
    private ArrayList<BookItems> read(String sql, String... args) {
        ArrayList<BookItems> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            BookItems item = new BookItems();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                switch (cursor.getColumnName(i)) {
                    case "id": item.setId(cursor.getInt(i)); break;
                    case "title": item.setTitle(cursor.getString(i)); break;
                    case "cate": item.setCate(cursor.getString(i)); break;
                    case "ayah": item.setAyah(cursor.getInt(i)); break;
                    case "details": item.setDetails(cursor.getString(i)); break;
                    case "fav": item.setFav(cursor.getInt(i)); break;
                    case "note": item.setNote(cursor.getString(i)); break;
                    case "sid": item.setSid(cursor.getInt(i)); break;
                    case "stitle": item.setStitle(cursor.getString(i)); break;
                    case "pagetitle": item.setPagetitle(cursor.getString(i)); break;
                }
            }
            list.add(item);
        }
        cursor.close();
        close();
        return list;
    }

    // The first row of a query, or an empty BookItems when there is none.
    private BookItems first(String sql, String... args) {
        List<BookItems> list = read(sql, args);
        return list.isEmpty() ? new BookItems() : list.get(0);
    }

    private void write(String sql, Object... args) {
        getWritableDatabase().execSQL(sql, args);
        close();
    }

    // "cate IN (?,?,...)" with one mark per book.
    private static String inBooks(String[] cates) {
        return "cate IN (" + TextUtils.join(",", Collections.nCopies(cates.length, "?")) + ")";
    }

    // The book numbers of the chosen books, which SearchAtMultiBooks carries in getId().
    private static String[] bookIds(ArrayList<BookItems> books) {
        String[] ids = new String[books.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(books.get(i).getId());
        }
        return ids;
    }

    // Entries of the given books whose details hold the word exactly as typed.
    private List<BookItems> contentSearch(String word, String... cates) {
        String[] args = Arrays.copyOf(cates, cates.length + 1);
        args[cates.length] = word;
        return read("SELECT * FROM BookItems WHERE " + inBooks(cates) + " AND instr(details, ?) > 0 ORDER BY id", args);
    }

    // Entries of the given books whose title, without diacritics, contains the word.
    private List<BookItems> titleSearch(String word, String... cates) {
        List<BookItems> found = new ArrayList<>();
        for (BookItems item : read("SELECT * FROM BookItems WHERE " + inBooks(cates) + " ORDER BY id", cates)) {
            if (new ArabicDiacritics(item.getTitle()).getOutput().contains(word)) {
                found.add(item);
            }
        }
        return found;
    }

    // ---- books ----

    public ArrayList<BookItems> getListBookItemssura2() {
        return read("SELECT * FROM sura ORDER BY sid");
    }

    public List<BookItems> getListBookItemssura() {
        return getListBookItemssura2();
    }

    public List<String> getAll_suraLabels() {
        List<String> labels = new ArrayList<>();
        for (BookItems book : getListBookItemssura2()) {
            labels.add(book.getStitle());
        }
        return labels;
    }

    public BookItems getListBookItemssurabyCate(int sid) {
        return first("SELECT * FROM sura WHERE sid = ?", String.valueOf(sid));
    }

    public BookItems getBookItemsCatebyId(int sid) {
        return getListBookItemssurabyCate(sid);
    }

    // ---- entries ----

    public List<BookItems> getListBookItems() {
        return read("SELECT * FROM BookItems ORDER BY id");
    }

    public ArrayList<BookItems> getBookItemsByCate2(String cate) {
        return read("SELECT * FROM BookItems WHERE cate = ? ORDER BY id", cate);
    }

    public List<BookItems> getBookItemsByCate(String cate) {
        return getBookItemsByCate2(cate);
    }

    public BookItems getBookItemsById(int id) {
        return first("SELECT * FROM BookItems WHERE id = ?", String.valueOf(id));
    }

    // ---- favourites: one fav column under two names ----

    public BookItems getfavbyid(int id) {
        return getBookItemsById(id);
    }

    public BookItems getBookItemsfav2(int id) {
        return getBookItemsById(id);
    }

    public void updatefav4(int id, int fav) {
        write("UPDATE BookItems SET fav = ? WHERE id = ?", fav, id);
    }

    public void updatefav3(int id, int fav) {
        updatefav4(id, fav);
    }

    public List<BookItems> getAll_Fav() {
        return read("SELECT * FROM BookItems WHERE fav = 1 ORDER BY id");
    }

    // ---- notes, keyed by title ----

    public void updatenote(String title, String note) {
        write("UPDATE BookItems SET note = ? WHERE title = ?", note, title);
    }

    public void makeBab_notenull(String title) {
        write("UPDATE BookItems SET note = NULL WHERE title = ?", title);
    }

    public BookItems getnotebytitle(String title) {
        return first("SELECT * FROM BookItems WHERE title = ?", title);
    }

    public List<BookItems> getAll_Notes() {
        return read("SELECT * FROM BookItems WHERE note IS NOT NULL ORDER BY id");
    }

    // ---- last-read page: pagetitle holds the entry id as text, NULL until saved ----

    public BookItems getpage() {
        return first("SELECT * FROM page");
    }

    public void updatepage(int id) {
        write("UPDATE page SET pagetitle = ?", String.valueOf(id));
    }

    // ---- search ----

    public List<BookItems> Contentsearch_AtOneBook(String word, String cate) {
        return contentSearch(word, cate);
    }

    public List<BookItems> Contentsearch_At_MultiBooks(String word, ArrayList<BookItems> books) {
        return contentSearch(word, bookIds(books));
    }

    public List<BookItems> getListof_OneBookfasl(String word, String cate) {
        return titleSearch(word, cate);
    }

    public List<BookItems> getListof_MultiBooksfasl(String word, ArrayList<BookItems> books) {
        return titleSearch(word, bookIds(books));
    }
}
