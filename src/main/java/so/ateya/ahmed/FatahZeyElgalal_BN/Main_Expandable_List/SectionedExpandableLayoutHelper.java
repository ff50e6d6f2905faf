/*
 * Keeps the sections and their entries in insertion order, then flattens them into one row list
 * that the inner adapter reads by position. addSection only records a section, so the caller must
 * call notifyDataSetChanged before anything appears; that call clears and rebuilds rows, putting
 * each header before its entries when it is open. A header tap toggles its section through
 * onSectionStateChanged, which rebuilds the rows the same way, and then passes the header on to
 * the click listener.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.Main_Expandable_List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;

/**
 * Fills a RecyclerView with sections: each header row is followed by its entries while the
 * section is open. A header tap opens or closes its section.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {

    // The sections in the order they were added, each with its entries.
    private final LinkedHashMap<Section, ArrayList<BookItems>> sections = new LinkedHashMap<>();
    // The rows shown: Section headers and BookItems entries.
    private final ArrayList<Object> rows = new ArrayList<>();
    private final SectionAdapter adapter = new SectionAdapter();
    private final ItemClickListener itemClickListener;
    /**
     * The open state every added section starts with; later taps change each section on its own.
     */
    private final boolean expanded;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener, int gridSpanCount, boolean expanded) {
        this.itemClickListener = itemClickListener;
        this.expanded = expanded;
        recyclerView.setLayoutManager(new GridLayoutManager(context, gridSpanCount));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Section has no equals or hashCode, so two calls with the same title add two separate headers
     * rather than replacing one.
     */
    public void addSection(String title, ArrayList<BookItems> items) {
        Section section = new Section(title);
        section.isExpanded = expanded;
        sections.put(section, items);
    }

    public void notifyDataSetChanged() {
        // Rebuilt from scratch each time, so rows always match the current open states; for
        // example, three books that are all closed give just three header rows.
        rows.clear();
        for (Map.Entry<Section, ArrayList<BookItems>> entry : sections.entrySet()) {
            rows.add(entry.getKey());
            if (entry.getKey().isExpanded) {
                rows.addAll(entry.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }

    /**
     * Header rows use layout_section and entry rows layout_item; the layout id is the view type.
     */
    private class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof Section ? R.layout.layout_section : R.layout.layout_item;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object row = rows.get(position);
            // Both row layouts are a single TextView.
            ((TextView) holder.itemView).setText(row instanceof Section ? ((Section) row).name : ((BookItems) row).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (row instanceof Section) {
                        Section section = (Section) row;
                        // The rows are rebuilt before the listener hears of the tap, so the
                        // listener already sees the new state in section.isExpanded.
                        onSectionStateChanged(section, !section.isExpanded);
                        itemClickListener.itemClicked(section);
                    } else {
                        itemClickListener.itemClicked((BookItems) row);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
