/*
 * Callback contract for taps in the expandable list: one method for a book row and one for a
 * section header.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List;

import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;

public interface ItemClickListener {
    void itemClicked(BookItems bookItem);
    void itemClicked(Section section);
}
