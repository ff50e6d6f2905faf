/*
 * Gives each position a fresh Fav_Fragment, with the position as its "tab" argument, which the
 * fragment reads to pick its list.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.fragment_favorite;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of Frag_Fav, in tab order: 0 the starred entries, 1 the entries that carry a note.
 */
public class Pager extends FragmentStatePagerAdapter {
    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        // Only the shown page reaches onResume, which is where Fav_Fragment reloads its list.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fav_Fragment fragment = new Fav_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
