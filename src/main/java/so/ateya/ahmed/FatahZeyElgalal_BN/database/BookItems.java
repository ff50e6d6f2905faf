/*
 * Carries any row that DatabaseHelper reads, with one field for each column name it knows; fields
 * of the other tables keep their defaults, 0 or null. Being Parcelable, an item can travel inside
 * an Intent or a Bundle.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the database: an entry (BookItems table), a book (sura table) or the saved page
 * (page table). Each query fills only the fields of its own table.
 */
public class BookItems implements Parcelable {

    /**
     * The entry's key in the BookItems table; the multi-book search also reads it as a book
     * number.
     */
    private int id;
    private String title;
    private String cate;
    private int ayah;
    private String details;
    /**
     * 1 when the entry is starred, since getAll_Fav selects fav = 1.
     */
    private int fav;
    /**
     * Null when there is no note, since getAll_Notes lists the rows whose note is not null.
     */
    private String note;
    private int sid;
    private String stitle;
    private String pagetitle;

    public BookItems() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field
     * means changing both, or later values land in the wrong fields.
     */
    protected BookItems(Parcel in) {
        id = in.readInt();
        title = in.readString();
        cate = in.readString();
        ayah = in.readInt();
        details = in.readString();
        fav = in.readInt();
        note = in.readString();
        sid = in.readInt();
        stitle = in.readString();
        pagetitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(cate);
        dest.writeInt(ayah);
        dest.writeString(details);
        dest.writeInt(fav);
        dest.writeString(note);
        dest.writeInt(sid);
        dest.writeString(stitle);
        dest.writeString(pagetitle);
    }

    @Override
    public int describeContents() {
        // 0, because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android's Parcelable reading looks up this static field to rebuild items, for example from
     * an Intent extra.
     */
    public static final Creator<BookItems> CREATOR = new Creator<BookItems>() {
        @Override
        public BookItems createFromParcel(Parcel in) {
            return new BookItems(in);
        }

        @Override
        public BookItems[] newArray(int size) {
            return new BookItems[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public int getAyah() {
        return ayah;
    }

    public void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }
}
