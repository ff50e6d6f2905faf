/*
 * Binds a list of book entries to RecyclerView rows. Each row shows an excerpt of the entry's text
 * near the search term with every hit highlighted, the entry number, and a category title fetched
 * through DatabaseHelper. Tapping a row opens Details with the entry's id, title and category. The
 * share and copy buttons send or copy the title and full text, and the favorite button reads its
 * state from the database on each bind and writes changes back by id. A Filter narrows the shown
 * list by a case-insensitive substring match, working from a snapshot taken at construction.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

@SuppressWarnings("ConstantConditions")
public class Content_Adapter extends RecyclerView.Adapter<Content_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * draw_pos and surapos are static, so whichever constructor ran last sets the value seen by
     * every instance of this adapter.
     */
    private static String draw_pos=" ";
    String sura_str=" ";
    String removedicorate=" ";
    private static int surapos;
    /**
     * Overwritten by each row click with the clicked adapter position.
     */
    int pos =1;
    /**
     * Only a default; both button listeners overwrite it with the clicked entry's title and text
     * before use.
     */
    String shareBody="الحمد لله ";
    /**
     * Stays empty unless the query constructor is used; empty means the whole text is shown and
     * nothing is highlighted.
     */
    String searchText="";
    String excerpt=" ";
    private Context mContext;
    private List<BookItems> exampleList;
    private DatabaseHelper dbHelper;
    private List<BookItems> exampleListFull;
    /**
     * Reassigned in each onCreateViewHolder, so these fields hold only the bitmaps decoded last;
     * each ImageView keeps its own.
     */
    Bitmap bm1,bm2,bm3;
    BookItems bookItem;
    MDToast mdToast;
    /**
     * Four row background colors; one is picked per adapter instance, not per row.
     */
    String[] array = {"#ffffff","#93d9ca", "#DCDDCD", "#d1bea0"};
    /**
     * Evaluated once when the adapter is constructed, so every row of one adapter gets the same
     * color until a new adapter is made.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    public Content_Adapter() {
    }

    public Content_Adapter(Context context, List<BookItems> items, int p) {
        // exampleList is the caller's own list object, so publishResults clearing and refilling it
        // also changes the caller's list.
        exampleList = items;
        // A separate copy that the Filter always searches, so narrowing the shown list never loses
        // entries; clearing a filter restores from here.
        exampleListFull = new ArrayList<>(items);
        mContext = context;
        // Sets the static surapos for all instances; searchText stays empty with this constructor.
        surapos=p;
        dbHelper = new DatabaseHelper(mContext);
    }
    public Content_Adapter(Context context, List<BookItems> items, String query) {
        exampleList = items;
        exampleListFull = new ArrayList<>(items);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
        // The only place searchText is set, turning on the excerpt trimming and highlighting in
        // onBindViewHolder.
        searchText=query;
    }

    public Content_Adapter(Context context, List<BookItems> items, String p, int scroll_pos) {
        exampleList = items;
        exampleListFull = new ArrayList<>(items);
        mContext = context;
        draw_pos=p;
        surapos=scroll_pos;
        dbHelper = new DatabaseHelper(mContext);
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // add it twice.
        View v = layoutInflater.inflate(R.layout.custom_rec3, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);


        // Icons and the background color are set once per created holder, not per bind, because
        // they do not depend on the item. Any failure is swallowed and the row keeps its layout
        // defaults.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            evh.share_ayah.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);

            evh.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));




        } catch (Exception ignored) {
        }

        return evh;
    }
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once here so binding does not repeat findViewById for each item.
         */
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number , likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah;
        LinearLayout lin_all_items;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number =  itemView.findViewById(R.id.tv_sub_adapter_number);

            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);

            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The position is read at click time, not captured at bind, so moved
                            // or filtered rows still open the right entry.
                            pos = getAdapterPosition();

                            // NO_POSITION is returned while the holder is being removed or a
                            // layout is pending; clicks then do nothing.
                            if (pos != RecyclerView.NO_POSITION) {
                                BookItems BookItems = exampleList.get(pos);
                                Intent intent1 = new Intent(view.getContext(), Details.class);
                                // The entry comes from exampleList, the filtered list, so the
                                // position matches what the user sees. back is always 2 from this
                                // adapter.
                                intent1.putExtra("bid", BookItems.getId());
                                intent1.putExtra("btitle", BookItems.getTitle());
                                intent1.putExtra("bcate", BookItems.getCate());
                                intent1.putExtra("back", 2);

                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent1);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            }catch (Exception ignored){
            }
        }
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ExampleViewHolder holder, final int position) {

        final BookItems currentItem = exampleList.get(position);
        // bookItem is a shared field reassigned on every bind and then overwritten with the
        // category row below, so it only holds the current item until that lookup.
        bookItem=exampleList.get(position);
        //this block for search and filter color

        try {

            // If searchText is not found, index is -1 and substring(-1) throws. The catch below
            // then skips setText, so a recycled row keeps its previous text.
            removedicorate=currentItem.getDetails();
            int index = removedicorate.indexOf(searchText);
            // end is the match length, added to each hit offset to get the span end.
            int end = searchText.length();
            // show the text from shortly before the first match
            if (index > 45) {
                // Starting 40 characters before a match found past offset 45 keeps some leading
                // context; for a match at 100 the shown text starts at 60, so the match lands at
                // 40 in excerpt.
                int newIndex = index - 40;
                excerpt = removedicorate.substring(newIndex);
            } else {
                excerpt= removedicorate.substring(index);
            }
            Spannable spannable = new SpannableString(excerpt);
            // Starting at -1 works because String.indexOf treats a negative start as 0, so the
            // first search covers the whole excerpt.
            int i=-1;
            // Every occurrence in the trimmed text is highlighted, not just the first; an empty
            // searchText highlights nothing.
            while (!searchText.isEmpty() && (i = excerpt.indexOf(searchText, i)) != -1)
            {
                // Now highlight
                int end2 = i + end;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the highlight from growing if text is inserted at
                // either edge of the hit.
                spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), i, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts one character after this hit, so a match right after it
                // is found too.
                i++;
            }
            holder.tv_sub_adapter_tiltle.setText(spannable);





        } catch (Exception ignored) {

        }

        try {
            // Concatenating with "" turns the value into text before setText.
            holder.tv_sub_adapter_number.setText(""+currentItem.getAyah());
            // Read from bookItem, which still holds the current item at this point. A non-numeric
            // category throws here, and likeCount keeps its old text.
            int intcat=Integer.parseInt(bookItem.getCate());
            // One database lookup per bind; the returned row replaces bookItem and supplies the
            // category title.
            bookItem=dbHelper.getListBookItemssurabyCate(intcat);
            sura_str=bookItem.getStitle();
            holder.likeCount.setText(sura_str.toString());
        } catch (Exception ignored) {

        }
        try{
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shares the full details text, not the trimmed and highlighted excerpt.
                    shareBody=currentItem.getTitle().toString()+"\n"+
                            currentItem.getDetails() ;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة الباب كاملاً");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser lets the user pick a target app each time instead of using a
                    // saved default.
                    v.getContext().startActivity(Intent.createChooser(sharingIntent," مشاركة الباب كاملاً "));
                }
            });

        }catch (Exception ignored){

        }


        try{
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareBody=currentItem.getTitle().toString()+"\n"+
                            currentItem.getDetails() ;
                    // Set the clipboard's primary clip.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The "label" is only the clip's description; the copied content is shareBody.
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);

                    // Checks to see if the clipboard has text
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(mContext, " تم نسخ  الباب كاملاً ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }


                }
            });
        }
        catch (Exception e){
            // This catch only covers attaching the listener; errors inside a later click are not
            // caught here.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }



        try{
            // The favorite state is read from the database on every bind rather than cached on the
            // item, so a change made elsewhere shows on the next bind.
            BookItems a =dbHelper.getfavbyid(currentItem.getId());
            // Removes the listener left from whatever item this recycled holder showed before.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);

            if (a.getFav()==1){

                // setFavorite runs while the row has no listener, so restoring the stored state does
                // not write it back to the database.
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches attach the same write-back logic: checking stores 1 and unchecking
                // stores 0 for this entry's id. They differ only in error handling.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int id=currentItem.getId();

                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);
                                    }
                                }
                                catch (Exception ignored){
                                }
                            }
                        });

            }
            else{
                // A recycled holder is unchecked first; the listener then writes 1 or 0 on change.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try{
                                    int id=currentItem.getId();
                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);
                                    } else {
                                        dbHelper.updatefav4(id, 0);
                                    }
                                }catch (Exception ex){
                                    // Unlike the checked branch, a failed update here is reported
                                    // to the user with the exception message.
                                    Toast.makeText(mContext, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }


                            }
                        });

            }

        }catch (Exception ignored){

        }

        }


    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the currently shown list, which shrinks and grows as the Filter publishes
        // results.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        // Returns one shared Filter instance, so successive filter calls go through the same
        // object.
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {;
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering on a worker thread, so it only builds a new list and
            // leaves exampleList alone.
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty constraint restores every entry from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // A whitespace-only constraint passes the empty check, trims to "", and matches
                // every entry because contains("") is true. For example, " Word " becomes "word"
                // and matches text containing "WORD".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    if (item.getDetails().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            try {
                // publishResults runs on the UI thread, so the list is safely swapped in place
                // before the RecyclerView is told to rebind.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                // Redraws every row, because the filtered list can differ anywhere from the
                // previous one.
                notifyDataSetChanged();

            }catch (Exception ignored){


            }
        }
    };


}
