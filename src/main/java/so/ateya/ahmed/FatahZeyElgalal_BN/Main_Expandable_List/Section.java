package so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List;

/**
 * A header of the sectioned list: the book name and whether its entries are shown.
 */
public class Section {

    public final String name;
    public boolean isExpanded;

    public Section(String name) {
        this.name = name;
    }
}
