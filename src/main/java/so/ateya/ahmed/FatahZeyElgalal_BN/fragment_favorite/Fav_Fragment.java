package so.ateya.ahmed.FatahZeyElgalal_BN.fragment_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Note_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

/**
 * One tab of Frag_Fav: argument "tab" 0 lists the starred entries, 1 the entries that carry a note.
 * The adapters show ads through their context, so they get the Activity.
 */
public class Fav_Fragment extends Fragment {
    private final List<BookItems> items = new ArrayList<>();
    private RecyclerView recycler_fav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fav_list, container, false);
        recycler_fav = rootView.findViewById(R.id.recycler_fav);
        recycler_fav.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (requireArguments().getInt("tab") == 0) {
            recycler_fav.setAdapter(new Tafseer_Adapter(getActivity(), items));
        } else {
            recycler_fav.setAdapter(new Note_Adapter(getActivity(), items));
        }
        return rootView;
    }

    // Only the shown tab is resumed: read its list again each time, so stars and notes changed
    // on another screen show on return. The adapter holds this same list.
    @Override
    public void onResume() {
        super.onResume();
        DatabaseHelper mDBHelper = new DatabaseHelper(getContext());
        items.clear();
        items.addAll(requireArguments().getInt("tab") == 0 ? mDBHelper.getAll_Fav() : mDBHelper.getAll_Notes());
        recycler_fav.getAdapter().notifyDataSetChanged();
    }
}
