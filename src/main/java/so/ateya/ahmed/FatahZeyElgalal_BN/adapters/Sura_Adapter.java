package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Tafseer_Activity;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;

/**
 * The books list of Sura_Activity: one row per book, coloured by the chosen list style. A tap
 * opens the book's entries in Tafseer_Activity.
 */
public class Sura_Adapter extends RecyclerView.Adapter<Sura_Adapter.SuraViewHolder> implements Filterable {

    // Row colours of styles 1-5, the same as Tafseer_Adapter's; styles 6-10 repeat them.
    private static final String[] COLORS = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};

    private Context mContext;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private String rowColor;

    public Sura_Adapter(Context Mycontext, List<BookItems> exampleListx, int style) {
        mContext = Mycontext;
        exampleList = exampleListx;
        // The full copy lets the filter rebuild exampleList in place.
        exampleListFull = new ArrayList<>(exampleList);
        rowColor = COLORS[(style - 1) % COLORS.length];
    }

    @Override
    public SuraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuraViewHolder holder = new SuraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_for_sura_adapter, parent, false));
        holder.itemView.setBackgroundColor(Color.parseColor(rowColor));
        // The dark background gets white text, the others black.
        holder.tv_sura_title.setTextColor(rowColor.equals("#250033") ? Color.WHITE : Color.BLACK);
        return holder;
    }

    @Override
    public void onBindViewHolder(SuraViewHolder holder, int position) {
        final BookItems book = exampleList.get(position);
        holder.tv_sura_title.setText(book.getStitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Tafseer_Activity.class);
                intent.putExtra("id", book.getSid());
                intent.putExtra("mtitle", book.getStitle());
                // mContext is the application context, so the activity needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    public class SuraViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sura_title;

        SuraViewHolder(View view) {
            super(view);
            tv_sura_title = view.findViewById(R.id.tv_sura_title);
        }
    }

    /**
     * Filters by book name; an empty query matches every book, so it restores the whole list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<BookItems> filteredList = new ArrayList<>();
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    if (item.getStitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Emptied and refilled in place, as Tafseer_Adapter does.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
