/*
 * Shows the favourites as tabbed pages, with a ViewPager whose page count comes from the tabs
 * declared in the layout. Listeners in both directions keep the selected tab and the visible page
 * in step. If any setup step throws, a short warning toast appears instead of a crash.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.fragment_favorite.Pager;

public class Frag_Fav extends AppCompatActivity {
    MDToast mdToast;
    TabLayout tabLayout;
    TabItem tabCalls2, tabCalls3;
    ViewPager viewPager;
    Pager pageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag__fav);
        try {
            tabLayout = findViewById(R.id.tablayout);
            tabCalls2 = findViewById(R.id.tabCalls2);
            tabCalls3 = findViewById(R.id.tabCalls3);
            viewPager = findViewById(R.id.viewPager);
            // The adapter takes its page count from the tab count, so tabLayout must already be
            // looked up; adding a tab in the layout adds a page.
            pageAdapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);
/*---------تتغير الصفحة بالنقر علي التاب  ---------*/
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab position maps straight to page index, so tab order and page order must
                    // match.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
/*---------تتغير الصفحة بالتمرير  ---------*/
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        } catch (Exception e) {
            // Any setup failure ends up here; views wired before the failure stay wired, and the
            // toast shows fixed text.
            mdToast = MDToast.makeText(getApplicationContext(), " سبحان الله وبحمده ", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
            mdToast.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only defers to the default, which finishes this screen and returns to whichever
        // screen opened it.
        super.onBackPressed();
    }

}
