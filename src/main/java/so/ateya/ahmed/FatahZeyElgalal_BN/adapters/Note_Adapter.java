/*
 * Backs a RecyclerView list of book items that each carry a title, an ayah number, a category,
 * details and a note. Each row shows a sura title looked up by the item's category, and lets the
 * user share, copy, edit or delete the note, and toggle a favourite, all through DatabaseHelper.
 * Tapping a row opens Details after first showing whichever of three MyAdmob interstitials is
 * loaded. A Filter narrows the shown list to items whose details contain the typed text, searching
 * the snapshot taken at construction. Fields such as intent, bookItem, noteTitle, shareBody and
 * pos are shared by all rows and hold whatever the last bind or click wrote.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

/**
 * Filterable, so a search box can drive getFilter() while the adapter keeps its full list aside.
 */
public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * Ads are shown by casting this to Activity, so it must be an Activity.
     */
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so filtering and note deletion change the
     * caller's list too.
     */
    private List<BookItems> exampleList;
    /**
     * Copy taken once in the constructor and used only as the source the filter searches; later
     * edits to exampleList do not reach it.
     */
    private List<BookItems> exampleListFull;
    /**
     * Static, so the value from the latest constructor call is seen by every instance of this
     * adapter.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;
    
    /**
     * Created in each constructor that takes a Context; every row's reads and writes go through
     * this one helper.
     */
    private DatabaseHelper dbHelper;

    /**
     * Leaves the context, lists and dbHelper null, so getItemCount and binding need one of the
     * other constructors.
     */
    public Note_Adapter() {
    }

    public Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);



    }
    public Note_Adapter(Context context, List<BookItems> exampleList,int s) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        // surapos is static, so this write also changes it for adapters already built.
        this.surapos = s;
        dbHelper = new DatabaseHelper(mContext);


    }
    public Note_Adapter(Context context, List<BookItems> exampleList,String draw_position,int s) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_position;
        this.surapos = s;
        dbHelper = new DatabaseHelper(mContext);


    }


    Bitmap bitmap,shareBitmap,copyBitmap;
    String sura_str = "";
    String noteTitle = " ";
    BookItems bookItem;
    /**
     * Starting text only; the share and copy handlers overwrite it with the tapped row's title and
     * details.
     */
    String shareBody = "الحمد لله ";
    /**
     * Looks up the row's views once and attaches the row tap handler that opens Details.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number,likeCount,note_book_adapter;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah,copy_ayah;
        LinearLayout lin_all_items;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            note_book_adapter = itemView.findViewById(R.id.note_book_adapter);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);

            lin_all_items = itemView.findViewById(R.id.lin_all_items);


            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                            try {

                                // The holder's position in the adapter right now, not the one it
                                // was bound with; it is NO_POSITION while the row is being removed
                                // or laid out.
                                pos = getAbsoluteAdapterPosition();

                                if (pos != RecyclerView.NO_POSITION) {
                                    clickedDataItem = exampleList.get(pos);

                                    // Stored in the adapter's intent field, which the ad callbacks
                                    // below read when they run later, so the row tapped last
                                    // decides which item Details opens.
                                    intent = new Intent(view.getContext(),Details.class);
                                    intent.putExtra("bid",clickedDataItem.getId());
                                    intent.putExtra("btitle",clickedDataItem.getTitle());
                                    intent.putExtra("bcate",clickedDataItem.getCate());
                                    intent.putExtra("back",1);




                                    // Tries the three interstitials in order 1, 2, 3 and shows
                                    // only the first that is loaded; for example, with ad 1 null
                                    // and ad 2 loaded, ad 2 is shown and ad 3 is left alone.
                                    if (MyAdmob.mInterstitialAd1 != null){
                                        MyAdmob.mInterstitialAd1.show((Activity) mContext);
                                        // Dismissal and failure both start the same intent, so
                                        // Details opens whether the ad closes normally or never
                                        // appears.
                                        MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback(){
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                // NEW_TASK lets the start succeed even when the
                                                // view's context is not an Activity.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);


                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);




                                            }
                                        });

                                    }else  if (MyAdmob.mInterstitialAd2 != null){
                                        MyAdmob.mInterstitialAd2.show((Activity) mContext);
                                        MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback(){
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);




                                            }
                                        });

                                    }
                                    else  if (MyAdmob.mInterstitialAd3 != null){
                                        MyAdmob.mInterstitialAd3.show((Activity) mContext);
                                        MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback(){
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                view.getContext().startActivity(intent);




                                            }
                                        });

                                    }else {
                                        // With no ad loaded, Details opens at once.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);
                                    }









                                }

                            } catch (Exception e) {

                            }

                        }


                });
            }catch (Exception e){}
        }
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);


        ExampleViewHolder evh = new ExampleViewHolder(v);

        try {


                // Icons are decoded again for each new holder, and the shareBitmap and copyBitmap
                // fields keep only the last ones decoded.
                shareBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
                evh.share_ayah.setImageBitmap(shareBitmap);
                copyBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
                evh.copy_ayah.setImageBitmap(copyBitmap);

                try {



                    // randomStr is picked once per adapter when its fields are set up, so every
                    // row of one adapter gets the same background.
                    evh.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                } catch (Exception e) {
                    // If the colour string cannot be parsed, the row falls back to a white
                    // background with black title and sura text.
                    evh.lin_all_items.setBackgroundColor(Color.WHITE);
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    evh.likeCount.setTextColor(Color.BLACK);

                }


        }catch (Exception e){}
        return evh;
    }
    MDToast mdToast;
    Intent intent;
    @Override
    public void onBindViewHolder(final ExampleViewHolder holder, int position) {
        // currentItem stays the row's item for the click handlers below, while the shared bookItem
        // field is reused for the sura lookup.
        BookItems currentItem = exampleList.get(position);
        bookItem = exampleList.get(position);
        try {

            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());
            holder.tv_sub_adapter_number.setText(currentItem.getAyah() + "");
            //sura name by int cate.
            int cat_int = Integer.parseInt(bookItem.getCate());
            // The category must parse as an int; if not, parseInt throws, and the catch skips the
            // sura label and the ad loading below.
            bookItem = dbHelper.getListBookItemssurabyCate(cat_int);
            sura_str = bookItem.getStitle();
            holder.likeCount.setText(sura_str.toString());


            // Each bind asks MyAdmob to load all three interstitials, which the row tap handler
            // then checks for null in order.
            MyAdmob.loadInter1(mContext);
            MyAdmob.loadInter2(mContext);
            MyAdmob.loadInter3(mContext);


        }catch (Exception e){}

        try {

            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shares the title and details joined by a newline, through the system
                    // chooser.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة الباب كاملاً");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    view.getContext().startActivity(Intent.createChooser(shareIntent, " مشاركة الباب كاملاً "));
                }
            });
        }catch (Exception e){}

        try {

            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The copied text is the same title-plus-details text the share handler
                    // builds.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails();
                    ClipboardManager clipboard = (ClipboardManager) mContext
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);


                    // ClipData.newPlainText labels the clip text/plain, so once setPrimaryClip
                    // succeeds the success toast shows.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))
                    {
                        mdToast = MDToast.makeText(mContext, " تم نسخ  الباب كاملاً ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        }catch (Exception e){}




        try {

            holder.note_book_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built from mContext, so the dialog needs an Activity context to show.
                    final AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);


                    final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    mBuilder.setView(dialogView);
                    final EditText mynote = dialogView.findViewById(R.id.mynote);
                    final Button btn_savenote = dialogView.findViewById(R.id.btn_savenote);
                    final Button btn_cancelnote = dialogView.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note = dialogView.findViewById(R.id.btn_delete_note);
                    mBuilder.setCancelable(true);

                    final AlertDialog infoDialog = mBuilder.create();
                    infoDialog.show();
                    infoDialog.setCanceledOnTouchOutside(true);





                    // Notes are stored by title, not id, so rows with equal titles share one note.
                    // noteTitle is a field and is reset each time a dialog opens.
                    noteTitle = currentItem.getTitle().toString();
                    btn_savenote.setText("تعديل");
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed before checking, so input of only spaces counts as empty,
                            // shows the warning, and leaves the dialog open.
                            String mnote = mynote.getText().toString().trim();
                            try {
                                if (mnote.isEmpty()) {


                                    mdToast = MDToast.makeText(view.getContext(), "لم تقم بتدوين خاطرتك حول هذة الباب الكريمة", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                    return;
                                } else {


                                    // A space is appended to the trimmed note before saving, so
                                    // "abc" is stored as "abc ".
                                    dbHelper.updatenote(noteTitle, mnote + " ");

                                    mdToast = MDToast.makeText(view.getContext(), "تم تعديل خاطرتك حول هذة الباب الكريمة", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();

                                    infoDialog.dismiss();
                                }
                            } catch (Exception e) {

                            }


                        }
                    });
                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting checks the text in the edit box, not the stored note, so a
                            // user who clears the box first gets the error toast and nothing is
                            // deleted.
                            String mnote = mynote.getText().toString().trim();
                            try {

                                if (mnote.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();

                                    return;
                                } else {

                                    dbHelper.makeBab_notenull(noteTitle);
                                    // As a swipe does, the row leaves the open list at once.
                                    int at = holder.getAbsoluteAdapterPosition();
                                    // If the holder has no position, at is NO_POSITION (-1) and
                                    // remove throws; the catch then skips the toast and dismissal,
                                    // though the note was already cleared.
                                    exampleList.remove(at);
                                    notifyItemRemoved(at);
                                    mdToast = MDToast.makeText(view.getContext(), "تم حذف الخاطرة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();

                                    infoDialog.dismiss();
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            infoDialog.dismiss();
                        }
                    });


                    try {

                        // Fills the box after the dialog is shown: a null stored note leaves only
                        // the hint, otherwise the stored text appears ready to edit.
                        if (dbHelper.getnotebytitle(noteTitle).getNote() == null) {
                            mynote.setHint("أكتب خاطرتك ... ");

                        } else {
                            mynote.setText(dbHelper.getnotebytitle(noteTitle).getNote().toString());

                        }
                    } catch (Exception e) {

                    }
                }
            });
        }catch (Exception e){}





        try {
            // The favourite state is read by id.
            BookItems favItem = dbHelper.getfavbyid(currentItem.getId());

            // Both branches attach the same listener writing 1 or 0 by id. The stored value sets
            // the button while the row has no listener, so binding does not write to the database.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // If getfavbyid returns null, getFav throws, the outer catch ends binding, and the
            // button keeps the null listener set just above.
            if (favItem.getFav() ==1){
                holder.fav_sub_adapter.setFavorite(true);

                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {


                                    int id = currentItem.getId();

                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);

                                    } else {

                                        dbHelper.updatefav4(id, 0);

                                    }


                                } catch (Exception e) {

                                }

                            }

                        });


            }else {
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {


                                    int id = currentItem.getId();

                                    if (favorite) {
                                        dbHelper.updatefav4(id, 1);


                                    } else {

                                        dbHelper.updatefav4(id, 0);

                                    }


                                } catch (Exception e) {

                                    // Only this branch reports a failed write to the user; the
                                    // same failure in the other branch is silent.
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                                }

                            }

                        });

            }


        }catch (Exception e){}



    }

    /**
     * Counts the list currently shown, which after filtering may be shorter than the snapshot.
     */
    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * performFiltering runs on a Filter worker thread and only reads exampleListFull;
     * publishResults applies the result on the UI thread.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or zero-length constraint restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Lowercased and trimmed, so " Rahma " becomes "rahma"; a constraint of only
                // spaces becomes "", which every details string contains, so all items match.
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

                // Replaces the contents in place rather than the reference, keeping the caller's
                // list and this adapter in step, then redraws every row.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){}
        }

    };
    /**
     * Candidate row backgrounds; nextInt(4) gives an index from 0 to 3.
     */
    String[] array = { "#ffffff", "#93d9ca", "#DCDDCD","#d1bea0"  };
    String  randomStr = array[new Random().nextInt(array.length)];
    BookItems clickedDataItem;
    /**
     * Overwritten by each row tap before use, so its starting value of 1 is never read by the
     * click handler.
     */
    int pos = 1;
}
