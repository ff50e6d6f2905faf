/*
 * Shows a list of BookItems as RecyclerView rows. Each row shows its title, its ayah number and a
 * sura title fetched through DatabaseHelper by the item's category, on a background colour chosen
 * when the adapter is built. Each row offers four actions: a details dialog, a copy-to-clipboard
 * button, a favourite toggle saved through DatabaseHelper, and a row tap that opens Details. The
 * row tap and the dialog's next button first show the first loaded interstitial held by MyAdmob
 * and start Details once that ad closes or fails. Filtering matches item details against a
 * snapshot taken at construction and refills the shown list in place. Fields such as bookItem,
 * sura_str, suranumber, babNumber and intent are scratch values shared by every row, and each bind
 * or click overwrites them.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.activies.Details;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

/**
 * Rows are always drawn from exampleList, while exampleListFull is the filter's source. Because of
 * this split, a narrowed result can be widened again by a later query.
 */
public class Tafseer_Adapter extends RecyclerView.Adapter<Tafseer_Adapter.ExampleViewHolder> implements Filterable {

    /**
     * Used for resources, dialogs, the clipboard, toasts and DatabaseHelper. When an ad is ready,
     * the click handlers cast it to Activity; with a non-Activity context the cast throws, the
     * surrounding catch absorbs it, and no Details page opens.
     */
    private Context mContext;
    /**
     * These two are static, so every adapter instance shares one draw position and sura position;
     * the last constructor called sets them for all.
     */
    private static String draw_pos = " ";
    private static int surapos;
    MDToast mdToast;
    /**
     * Set by the row tap to the holder's adapter position and compared with
     * RecyclerView.NO_POSITION before use.
     */
    int pos = 1;
    BookItems clickedDataItem;
    /**
     * The ad callbacks read this field when they fire, not when they were attached. It therefore
     * holds the Intent built by the most recent row tap or next-button press.
     */
    Intent intent;
    BookItems bookItem;
    /**
     * The same list object the caller passed in, not a copy. publishResults clears and refills it,
     * so the caller's list changes with every filter run.
     */
    private List<BookItems> exampleList;
    /**
     * Copied once in the constructor. Every filter run starts from this copy, so an empty query
     * restores all the original items even after a narrower search emptied exampleList.
     */
    private List<BookItems> exampleListFull;
    /**
     * Serves two kinds of lookup: sura titles by category number, and favourite flags by item id.
     */
    private DatabaseHelper dbHelper;
    /**
     * These strings are rebuilt on every bind or click. They keep no meaning between calls.
     */
    String str_allinfobook = "";
    String str_mytitle = "";
    String itemTitle;
    String mydetails_str = "";
    String show_Next_prev_title_details;
    String str_details = "";
    /**
     * Stays white unless the five-argument constructor picks another colour.
     */
    String rowColor = "#ffffff";
    /**
     * bm1 and bm2 are decoded again for each view holder created, and each new decode replaces the
     * last one in these fields.
     */
    Bitmap bm1,bm2,bm3,bm4;
    Spannable textSpannable;

    /**
     * Leaves exampleList, exampleListFull, mContext and dbHelper null. An adapter built this way
     * cannot be counted or bound until those are set.
     */
    public Tafseer_Adapter() {
    }

    /**
     * Leaves rowColor white. It also leaves the static draw_pos and surapos at whatever an earlier
     * instance set.
     */
    public Tafseer_Adapter(Context Mycontext, List<BookItems> exampleListx) {
        exampleList = exampleListx;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = Mycontext;
        dbHelper = new DatabaseHelper(Mycontext);
    }

    /**
     * Behaves like the two-argument constructor but also overwrites the shared static surapos.
     */
    public Tafseer_Adapter(Context Mycontext, List<BookItems> exampleListx, int surapos) {
        exampleList = exampleListx;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = Mycontext;
        Tafseer_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(Mycontext);
    }

    /**
     * exampleListFull copies exampleListx, so a null list makes the copy throw. The catch then
     * leaves the remaining fields unset.
     */
    public Tafseer_Adapter(Context Mycontext, List<BookItems> exampleListx, String draw_positions, int surapos, int colorSelected) {
        try {
            exampleList = exampleListx;
            exampleListFull = new ArrayList<>(exampleList);
            mContext = Mycontext;
            draw_pos = draw_positions;
            Tafseer_Adapter.surapos = surapos;
            dbHelper = new DatabaseHelper(Mycontext);

            // Maps colorSelected 1 to 5 onto five fixed colours, and anything else, such as 0 or
            // 7, falls back to white. For example, 5 gives "#250033", the only colour for which
            // onBindViewHolder switches the text to white.
            if (colorSelected == 1) {
                rowColor = "#ffffff";
            } else if (colorSelected == 2) {
                rowColor = "#93d9ca";
            } else if (colorSelected == 3) {
                rowColor = "#DCDDCD";
            } else if (colorSelected == 4) {
                rowColor = "#d1bea0";
            } else if (colorSelected == 5) {
                rowColor = "#250033";
            } else {
                rowColor = "#ffffff";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates one row layout and puts the show and copy icons on it. This runs once per holder,
     * not once per bind. If decoding fails, the catch leaves the images set in the layout.
     */
    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_for_tafseer_adapter, parent, false);
        ExampleViewHolder exampleViewHolder = new ExampleViewHolder(view);
        try {

            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            exampleViewHolder.show_bab_details.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            exampleViewHolder.copy_ayah.setImageBitmap(bm2);

        } catch (Exception e) {

        }
        return exampleViewHolder;
    }


    int mybcate;
    int babNumber = 1;
    @Override
    public void onBindViewHolder(ExampleViewHolder holder, final int position) {
        // Read outside every try block, so a position beyond the list's end is not caught here and
        // reaches RecyclerView.
        final BookItems currentItem = exampleList.get(position);

        try {
            // bookItem first holds the row's item. The category lookup below then replaces it with
            // the sura record, so it does not keep the row item past this block.
            bookItem = exampleList.get(position);

            try {

                str_mytitle = currentItem.getTitle();
                holder.tv_sub_adapter_tiltle.setText(str_mytitle );
                // Appending "" turns the int ayah into a String. Passing the int alone would be
                // read as a resource id.
                holder.tv_sub_adapter_number.setText(currentItem.getAyah() + "");
                // rowColor is passed to Color.parseColor, so it must stay a "#rrggbb" string.
                holder.lin_all_items.setBackgroundColor(Color.parseColor(rowColor));

                try {
                    // The category is stored as a numeric string. If it does not parse, the inner
                    // catch skips the sura label and the text colours, and a recycled row keeps
                    // the values from its last bind.
                    suranumber = Integer.parseInt(bookItem.getCate());
                    bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = bookItem.getStitle();

                holder.likeCount.setText(sura_str);
                // rowColor is only ever assigned string literals, which Java interns. So this
                // reference test is true exactly when colorSelected was 5, giving white text on
                // the dark row and black text on every other colour.
                if (rowColor =="#250033"){
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                } else{
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }

                } catch (Exception e) {
                }
                // Called on every bind, before any click can happen. The click handlers later
                // check MyAdmob's mInterstitialAd1, mInterstitialAd2 and mInterstitialAd3 fields
                // in that order.
                MyAdmob.loadInter1(mContext);
                MyAdmob.loadInter2(mContext);
                MyAdmob.loadInter3(mContext);

            } catch (Exception e) {
            }

            try {
                // details dialog: "next" opens the details page, "prev" closes the dialog
                holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // for view details
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        final View mainview = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                        alert.setView(mainview);
                        final TextView show_fasl_details = mainview.findViewById(R.id.show_fasl_details);
                        final Button prev_mybook_info = mainview.findViewById(R.id.prev_mybook_info);
                        final Button next_mybook_info = mainview.findViewById(R.id.next_mybook_info);


                        alert.setCancelable(true);
                        final AlertDialog alertDialog = alert.create();
                        alertDialog.show();
                        alertDialog.setCanceledOnTouchOutside(true);

                        // get the category name
                        suranumber = Integer.parseInt(currentItem.getCate());
                        bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                        sura_str = bookItem.getStitle();

                        babNumber = currentItem.getAyah();

                        str_mytitle = currentItem.getTitle();
                        str_details = currentItem.getDetails();

                        // The text reads: title, a separator, the details, another separator, then
                        // a footer with sura title, item title and ayah number.
                        show_Next_prev_title_details = "\n" + str_mytitle + "\n\n" + "۞۞۞۞۞۞۞۞" + "\n" + str_details + "\n\n" + "۞۞۞۞۞۞۞۞" + "\n" + sura_str + " 》 " + str_mytitle +  " 》  رقم الباب ﴿ " + babNumber + " ﴾ \n۞۞۞۞۞۞۞۞\n\n";
                        show_fasl_details.setText(show_Next_prev_title_details);

                        // Lets long details scroll inside the TextView instead of being clipped.
                        show_fasl_details.setMovementMethod(new ScrollingMovementMethod());

                        next_mybook_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                // Carries the same four extras as the row tap in
                                // ExampleViewHolder: id, title, category and a back flag of 1.
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("bid", currentItem.getId());
                                intent.putExtra("btitle", currentItem.getTitle());
                                intent.putExtra("bcate", currentItem.getCate());
                                intent.putExtra("back", 1);

                                // Only the first non-null interstitial of the three is shown.
                                // Details starts when that ad is dismissed or fails to show, so it
                                // opens exactly once whichever path runs.
                                if (MyAdmob.mInterstitialAd1 != null) {
                                    MyAdmob.mInterstitialAd1.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            super.onAdDismissedFullScreenContent();
                                            // NEW_TASK is added because the activity is started
                                            // from v.getContext(). Each branch adds it right
                                            // before startActivity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }

                                    });

                                } else if (MyAdmob.mInterstitialAd2 != null) {
                                    MyAdmob.mInterstitialAd2.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            super.onAdDismissedFullScreenContent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }

                                    });

                                } else if (MyAdmob.mInterstitialAd3 != null) {
                                    MyAdmob.mInterstitialAd3.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            super.onAdDismissedFullScreenContent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }

                                    });

                                } else {

                                    // With no interstitial loaded, Details opens at once.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }

                            } catch (Exception e){}
                            }
                        });

                        prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The previous button only closes the dialog. It does not move
                                    // to another item.
                                    alertDialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                });
            } catch (Exception e) {
            }

            try {

                // Builds the copy text from this row at click time and puts it on the clipboard as
                // plain text. The success toast appears only after the clip is in place.
                holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        suranumber = Integer.parseInt(currentItem.getCate());
                        bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                        sura_str = bookItem.getStitle();

                        babNumber = currentItem.getAyah();
                        itemTitle = currentItem.getTitle();
                        mydetails_str = currentItem.getDetails();

                        // Differs from the dialog text: it uses shorter separators, and its footer
                        // omits the item title and shows only the sura title and ayah number.
                        show_Next_prev_title_details =  "\n" + itemTitle + "\n" + "۞۞۞۞۞۞۞" + "\n" +"\n" + mydetails_str + "\n\n" + "۞۞۞۞۞۞۞۞" + "\n" + sura_str + " ﴿ " + babNumber + " ﴾ \n۞۞۞۞۞۞۞۞\n\n";

                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // newPlainText gives the clip a text/plain description, so the MIME check
                        // below normally passes and the toast is shown.
                        ClipData clipData = ClipData.newPlainText("label", show_Next_prev_title_details);
                        clipboardManager.setPrimaryClip(clipData);


                        // Checks the clip now held by the clipboard, not the local clipData. The
                        // toast is shown only if that clip reports plain text or HTML.
                        if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {

                            mdToast = MDToast.makeText(view.getContext(), " تم نسخ الباب كاملاً", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                            mdToast.show();

                        }

                    }
                });
            } catch (Exception e) {
            }

            try {
                // The stored favourite flag (1 means favourite) sets the button's starting state
                // while the row has no listener, so a reused row writes nothing. Both branches
                // save the same way: checking writes 1 and unchecking writes 0 for this item's id.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
                // Loads this item's stored record by id. Its fav value decides the starting state;
                // any value other than 1 starts the button unchecked.
                if (dbHelper.getfavbyid(currentItem.getId()).getFav() == 1) {

                    // Set while no listener is attached, so drawing the stored state does not
                    // write back to the database.
                    holder.fav_sub_adapter.setFavorite(true);
                    holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                            try {
                                int track_id = currentItem.getId();
                                if (favorite) {
                                    dbHelper.updatefav4(track_id, 1);
                                } else {

                                    dbHelper.updatefav4(track_id, 0);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });


                } else {
                    holder.fav_sub_adapter.setFavorite(false);
                    holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                        @Override
                        public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                            try {

                                // Reads the id from the captured currentItem, not from the shared
                                // bookItem, so the write always goes to the row that owns this
                                // button.
                                int track_id = currentItem.getId();
                                if (favorite) {
                                    dbHelper.updatefav4(track_id, 1);
                                } else {
                                    dbHelper.updatefav4(track_id, 0);
                                }
                            } catch (Exception e) {
                                // Only the unchecked branch reports a failed write, as a long
                                // toast with the exception message.
                                Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                            }

                        }
                    });

                }
            } catch (Exception e) {
            }
        } catch (Exception e){}

    }

    /**
     * Opens an asset by file name and decodes it. If opening fails, the stack trace is printed and
     * decodeStream receives null, so the method returns null.
     */
    private Bitmap getBitmapFromAssets(String name) {
        AssetManager assetManager = mContext.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;
    }
    @Override
    public int getItemCount() {
        // Counts the current list, which after filtering holds only the matched items.
        return exampleList.size();
    }


    /**
     * Finds the row's views once per holder. The tap listener is also attached once here, so it
     * must look up its item at tap time, not capture one.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number,likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView show_bab_details,copy_ayah;
        LinearLayout lin_all_items;
        ExampleViewHolder(View view) {
            super(view);
            tv_sub_adapter_tiltle = view.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = view.findViewById(R.id.tv_sub_adapter_number);
            likeCount = view.findViewById(R.id.likeCount);
            fav_sub_adapter = view.findViewById(R.id.fav_sub_adapter);
            show_bab_details = view.findViewById(R.id.show_bab_details);
            copy_ayah = view.findViewById(R.id.copy_ayah);
            lin_all_items  = view.findViewById(R.id.lin_all_items);

            try {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                        // The position is read at tap time, so a recycled holder opens the item it
                        // shows now, not the item it first showed.
                        pos = getAbsoluteAdapterPosition();
                        // NO_POSITION occurs while the row is being removed or the data changed
                        // before the next layout. Such a tap is ignored.
                        if (pos != RecyclerView.NO_POSITION) {
                            // Use pos to get data item
                            clickedDataItem = exampleList.get(pos);


                            intent = new Intent(view.getContext(), Details.class);
                            intent.putExtra("bid", clickedDataItem.getId());
                            intent.putExtra("btitle", clickedDataItem.getTitle());
                            intent.putExtra("bcate", clickedDataItem.getCate());
                            intent.putExtra("back", 1);

                            // Uses the same ad order as the dialog's next button:
                            // mInterstitialAd1, then 2, then 3, then no ad.
                            if (MyAdmob.mInterstitialAd1 != null) {
                                MyAdmob.mInterstitialAd1.show((Activity) mContext);
                                MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        super.onAdDismissedFullScreenContent();
                                        // Uses the clicked row's view context to start Details
                                        // after the ad closes.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);
                                    }

                                });

                            } else if (MyAdmob.mInterstitialAd2 != null) {
                                MyAdmob.mInterstitialAd2.show((Activity) mContext);
                                MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        super.onAdDismissedFullScreenContent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);
                                    }

                                });

                            } else if (MyAdmob.mInterstitialAd3 != null) {
                                MyAdmob.mInterstitialAd3.show((Activity) mContext);
                                MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        super.onAdDismissedFullScreenContent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        view.getContext().startActivity(intent);
                                    }

                                });

                            } else {

                                // With no interstitial loaded, the row tap opens Details directly.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }

                        }

                    } catch (Exception e){}
                    }
                });
            }  catch (Exception e){}



        }
    }

    @Override
    public Filter getFilter() {
        // Returns the one Filter shared by all calls, so successive queries run through the same
        // instance.
        return exampleFilter;
    }

    /**
     * Shared scratch values written by each bind and click. They hold the last sura title and
     * category number looked up.
     */
    String sura_str = " ";
    int suranumber = 1;

    /**
     * Filter runs performFiltering off the main thread and publishResults on it. Only
     * publishResults touches exampleList and the adapter.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query returns every item of the snapshot, which restores the full
            // list.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lower-cased with the default locale and trimmed, and only details
                // are matched, not titles. For example, "  Rain " becomes "rain" and matches
                // details containing "Raining".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    if (item.getDetails().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            // values always holds a List of BookItems, which publishResults casts back.
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The list is emptied and refilled in place rather than replaced.
                // notifyDataSetChanged then redraws every row from the new contents.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){}
        }
    };
}
