/*
 * Callback reporting that a section has been opened or closed.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List;

public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
