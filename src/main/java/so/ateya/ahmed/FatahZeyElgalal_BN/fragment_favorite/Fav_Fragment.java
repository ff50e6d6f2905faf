package so.ateya.ahmed.FatahZeyElgalal_BN.fragment_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Note_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

/**
 * One tab of Frag_Fav: argument "tab" 0 lists the starred entries, 1 the entries that carry a note.
 * The list is read again each time the view is created. The adapters show ads through their
 * context, so they get the Activity.
 */
public class Fav_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fav_list, container, false);
        RecyclerView recycler_fav = rootView.findViewById(R.id.recycler_fav);
        recycler_fav.setLayoutManager(new LinearLayoutManager(getActivity()));
        DatabaseHelper mDBHelper = new DatabaseHelper(getContext());
        if (requireArguments().getInt("tab") == 0) {
            recycler_fav.setAdapter(new Tafseer_Adapter(getActivity(), mDBHelper.getAll_Fav()));
        } else {
            recycler_fav.setAdapter(new Note_Adapter(getActivity(), mDBHelper.getAll_Notes()));
        }
        return rootView;
    }
}
