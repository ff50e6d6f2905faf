/*
 * Binds a list of BookItems search results into RecyclerView rows. Each row shows an excerpt of
 * the item's details around the first hit of the search text with every hit highlighted, the
 * item's number, and its title joined to a category title read through DatabaseHelper. Tapping a
 * row, or the next button in the detail dialog, opens Details, after a MyAdmob interstitial when
 * one is loaded. The copy icon puts a formatted text of the item on the clipboard, the show icon
 * opens a dialog with the full highlighted text, and the star writes the favourite flag back
 * through DatabaseHelper. Fields such as intent, bookItem, suranumber and textSpannable are shared
 * by all rows and rewritten on every bind or click, while each row's listeners keep their own item
 * through a captured local.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class Content_OneBook_Adapter extends RecyclerView.Adapter<Content_OneBook_Adapter.ExampleViewHolder> {
    /**
     * Hold the icons last decoded in onCreateViewHolder; each new holder replaces them.
     */
    Bitmap bm1, bm2;
    BookItems  bookItem ;
    BookItems  currentItem3 ;
    /**
     * Rows are read from this list by position, both in onBindViewHolder and in the row click
     * handler, so its order and size define what the adapter shows.
     */
    private List<BookItems> exampleList;
    /**
     * A separate ArrayList copy made in the constructor, so later changes to exampleList do not
     * reach it.
     */
    private List<BookItems> exampleListFull;
    /**
     * The ad and click code casts it to Activity, so it must be an Activity.
     */
    private Context mContext;

    int mybcate;
    int suranumber = 1, babNumber = 1;
    int myspin_pos_data;


    BookItems clickedDataItem;
    Intent intent;
    SpannableStringBuilder sb;
    Spannable textSpannable;

    MDToast mdToast;
    String removedicorate;
    int index;
    String searchText = "", excerpt = "";
    private DatabaseHelper dbHelper;

    String allnames = "";
    int orderbab = 0;

    public Content_OneBook_Adapter() {

    }

    /**
     * One of these three colours is picked once, when the adapter object is built, so every row
     * gets the same background until a new adapter is created.
     */
    String[] array = new String[]{"#ffffff", "#93d9ca","#DCDDCD"};
    String randomStr = array[(new Random()).nextInt(array.length)];

    /**
     * text is the search string used for both the excerpt and the highlights; it must not be null,
     * since bind and the dialog call indexOf and isEmpty on it.
     */
    public Content_OneBook_Adapter(Context mContext, List<BookItems> exampleList , String text) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        dbHelper = new DatabaseHelper(this.mContext);
        searchText = text;
    }

    /**
     * The row click listener is set once per holder here rather than per bind, so it finds its
     * item by the holder's adapter position at the moment of the click.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number, likeCount;
        ImageView show_bab_details, copy_ayah;
        LinearLayout lin_all_items;
        MaterialFavoriteButton fav_sub_adapter;

        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);

            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            try {

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // Reading the position at click time keeps the lookup right after
                            // inserts, removals or recycling; NO_POSITION, during a pending layout
                            // change, makes the click do nothing.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Details.class);

                                // Details receives the item id, title and category, plus back set
                                // to 2.
                                intent.putExtra("bid", clickedDataItem.getId());
                                intent.putExtra("btitle", clickedDataItem.getTitle());
                                intent.putExtra("bcate", clickedDataItem.getCate());
                                intent.putExtra("back", 2);


                                // The first non-null of the three interstitials is shown. Details
                                // starts from that ad's callback, once the ad is dismissed or
                                // fails to show, and right away when none is loaded. The callbacks
                                // read the shared intent field when they fire, so they start the
                                // Intent built by the latest click.
                                if (MyAdmob.mInterstitialAd1 != null) {
                                    MyAdmob.mInterstitialAd1.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }
                                    });

                                } else if (MyAdmob.mInterstitialAd2 != null) {

                                    MyAdmob.mInterstitialAd2.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }
                                    });


                                } else if (MyAdmob.mInterstitialAd3 != null) {

                                    MyAdmob.mInterstitialAd3.show((Activity) mContext);
                                    MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);


                                        }
                                    });


                                } else {


                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);


                                }
                            }

                        } catch (Exception e) {
                        }
                    }

                });

            } catch (Exception e) {
            }
        }
    }


    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_for_tafseer_adapter, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(view);

        // Icons are decoded and set once per new holder, not per bind; a decoding failure is
        // caught and leaves the views as inflated.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh.show_bab_details.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);

        } catch (Exception e) {
        }


        return evh;
    }

    String sura_str = "";
    String mydetails_str = "";
    String str_allinfobook = "", str_mytitle = "", str_details = "", show_Next_prev_title_details;

    static int tas, getcurrent_id;
    private static String draw_pos;
    private static int surapos = 1,ayah;
    /**
     * Written by the row click handler just before it looks up the clicked item.
     */
    int pos = 1;
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {

        // currentItem is a local, so every listener set below keeps the item this row had when it
        // was bound.
        BookItems currentItem = exampleList.get(position);
// These shared fields are overwritten on every bind. Later lines also replace bookItem with a
// database lookup, so it does not keep the bound item.
bookItem = exampleList.get(position);
currentItem3 = exampleList.get(position);


        try {


            removedicorate = currentItem.getDetails();

            // Show the text starting a little before the first match
            index = removedicorate.indexOf(searchText);
            // A hit at 100 gives newpos 60, so the excerpt begins 40 characters before the match;
            // a hit at 45 or earlier starts the excerpt at the match itself. If searchText is
            // absent, index is -1, substring throws, and the outer catch skips the rest of this
            // block, so this bind sets no title, number or title line and loads no ads.
            if (index > 45) {
            int newpos =  index - 40;
                excerpt = removedicorate.substring(newpos);
            } else {
                excerpt = removedicorate.substring(index);
            }

            textSpannable = new SpannableString(excerpt);

            // indexOf with a fromIndex of -1 searches from 0. Because the next search starts one
            // past the last hit, overlapping hits are all marked: "aa" in "aaa" gives spans 0 to 2
            // and 1 to 3.
            int indexStart = -1;
            // After a hit at i, indexStart becomes i+1, where the next search starts. An empty
            // searchText highlights nothing.
            while (!searchText.isEmpty() && (indexStart = excerpt.indexOf(searchText, indexStart)) != -1) {
                int end = indexStart + searchText.length();
                textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), indexStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indexStart++;
            }
            holder.tv_sub_adapter_tiltle.setText(textSpannable);


            try {
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // Concatenating with "" passes text; setText with a bare int would be read as a
                // string resource id.
                holder.tv_sub_adapter_number.setText("" + currentItem.getAyah());

                // At this point bookItem still holds the bound item, so its category is parsed;
                // the next line swaps in the category record whose getStitle supplies the name
                // after the separator. A non-numeric category throws NumberFormatException, which
                // the inner catch absorbs, leaving likeCount as the recycled view last showed it.
                suranumber = Integer.parseInt(bookItem.getCate());
                bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = bookItem.getStitle();

                str_mytitle = currentItem.getTitle();
                str_allinfobook = str_mytitle + " 》 " + sura_str;

                holder.likeCount.setText(str_allinfobook);

            } catch (Exception e) {
            }

            // Every bind requests all three interstitials; the click handlers only show one whose
            // MyAdmob field is non-null at click time.
            MyAdmob.loadInter1(mContext);
            MyAdmob.loadInter2(mContext);
            MyAdmob.loadInter3(mContext);

        } catch (Exception e) {
        }


        try {

            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The category lookup is redone per click so the shared sura_str matches this
                    // row and not the row bound last.
                    suranumber = Integer.parseInt(currentItem.getCate());
                    bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = bookItem.getStitle();

                    babNumber = currentItem.getAyah();
                    str_mytitle = currentItem.getTitle();
                    str_details = currentItem.getDetails();
                    // Order of the copied text: title, separator, details, separator, then
                    // category title, item title and item number.
                    show_Next_prev_title_details = "\n" + str_mytitle + "\n\n۞۞۞۞۞۞۞۞\n" + str_details + "\n\n۞۞۞۞۞۞۞۞\n"
                            + sura_str + " 》 " + str_mytitle + " 》 " +
                            " رقم الباب ﴿ " + babNumber + " ﴾ " +"\n۞۞۞۞۞۞۞۞\n\n";

                    final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("label", show_Next_prev_title_details);
                    clipboard.setPrimaryClip(clip);

                    // The success toast appears only when the clipboard's current description
                    // reports plain text or HTML.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType
                                (ClipDescription.MIMETYPE_TEXT_HTML)) {

                            mdToast = MDToast.makeText(view.getContext(), " تم نسخ الباب كاملاً", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                            mdToast.show();

                        }

                }
            });

        } catch (Exception e) {
        }


        // Each tap builds and shows a new dialog from show_bab_content; its text is filled in
        // after show(), which still updates the visible TextView.
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);

                builder.setView(view2);

                TextView show_fasl_details = view2.findViewById(R.id.show_fasl_details);

                Button prev_mybook_info = view2.findViewById(R.id.prev_mybook_info);
                Button next_mybook_info = view2.findViewById(R.id.next_mybook_info);

                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);

                suranumber = Integer.parseInt(currentItem.getCate());
                bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = bookItem.getStitle();

                babNumber = currentItem.getAyah();
                itemTitle = currentItem.getTitle();
                mydetails_str = currentItem.getDetails();
                // Same layout as the copied text, but the closing line holds only the category
                // title and the item number.
                show_Next_prev_title_details = "\n" + itemTitle + "\n۞۞۞۞۞۞۞\n\n" + mydetails_str + "\n\n۞۞۞۞۞۞۞۞\n"
                        + sura_str + " ﴿ " + babNumber + " ﴾ " + "\n۞۞۞۞۞۞۞۞\n\n";

                textSpannable = new SpannableString(show_Next_prev_title_details);

                int indexStart = -1;
                // Hits are searched across the whole dialog text, so matches in the title and
                // category line are marked as well as those in the details.
                while (!searchText.isEmpty() && (indexStart = show_Next_prev_title_details.indexOf(searchText, indexStart)) != -1) {

                    int end = indexStart + searchText.length();
                    textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), indexStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    indexStart++;

                }
                show_fasl_details.setText(textSpannable);


                // Lets the TextView scroll long text inside the dialog.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());


                // Opens Details for currentItem with the same extras and interstitial order as the
                // row click; the dialog is left open, unlike with the previous button.
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            intent = new Intent(v.getContext(), Details.class);

                            intent.putExtra("bid", currentItem.getId());
                            intent.putExtra("btitle", currentItem.getTitle());
                            intent.putExtra("bcate", currentItem.getCate());
                            intent.putExtra("back", 2);


                            if (MyAdmob.mInterstitialAd1 != null) {
                                MyAdmob.mInterstitialAd1.show((Activity) mContext);
                                MyAdmob.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }
                                });

                            } else if (MyAdmob.mInterstitialAd2 != null) {

                                MyAdmob.mInterstitialAd2.show((Activity) mContext);
                                MyAdmob.mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }
                                });


                            } else if (MyAdmob.mInterstitialAd3 != null) {

                                MyAdmob.mInterstitialAd3.show((Activity) mContext);
                                MyAdmob.mInterstitialAd3.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }
                                });


                            } else {

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);
                            }


                        } catch (Exception e) {

                        }

                    }
                });


                // The previous button only closes the dialog.
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            alertDialog.dismiss();

                        } catch (Exception e) {
                        }
                    }
                });


            }
        });

        // If getBookItemsfav2 or getFav throws, the catch skips everything below, so the star
        // keeps the state and listener from the view's earlier binding.
        try {
            // fav is 1 for a favourite; any other value turns the star off.
            int fav = dbHelper.getBookItemsfav2(currentItem.getId()).getFav();
            // The holder may be recycled from another row, so its old listener would otherwise
            // react to setFavorite below and write this row's state under that row's id.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);

            if (fav == 1) {


                // The state is set while the row has no listener, so this call does not write to
                // the database.
                holder.fav_sub_adapter.setFavorite(true);

                // Both branches install the same listener: a toggle writes 1 or 0 through
                // updatefav3 under currentItem's id, and any exception from the write is ignored.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(
                                    MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int mybook_pos = currentItem.getId();

                                    if (favorite) {

                                        dbHelper.updatefav3(mybook_pos, 1);


                                    } else {
                                        dbHelper.updatefav3(mybook_pos, 0);

                                    }
                                } catch (Exception e) {

                                }

                            }
                        });


            } else {

                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(
                                    MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int mybook_pos = currentItem.getId();

                                    if (favorite) {
                                        dbHelper.updatefav3(mybook_pos, 1);


                                    } else {

                                        dbHelper.updatefav3(mybook_pos, 0);


                                    }
                                } catch (Exception e) {

                                }

                            }
                        });

            }
        } catch (Exception e) {

        }


    }


    @Override
    public int getItemCount() {
        // The count follows exampleList, the list that bind and the click handlers read, not the
        // exampleListFull copy.
        return exampleList.size();
    }


    /**
     * Written only by the detail dialog handler; holds the title of the item last shown there.
     */
    String itemTitle = "";


}
