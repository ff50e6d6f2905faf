/*
 * Binds search results from a list of BookItems into RecyclerView rows. Each row shows the title
 * after ArabicDiacritics processing, the item's number, a line joining the title to the category
 * title fetched from DatabaseHelper, and a favourite star. When built with search text, each
 * occurrence of that text in the processed title gets an amber background. Row taps and the
 * dialog's next button first show the first loaded MyAdmob interstitial and open Details once it
 * closes or fails. Many fields are scratch state reused across binds and clicks, so they reflect
 * whichever row was touched last.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import so.ateya.ahmed.FatahZeyElgalal_BN.database.ArabicDiacritics;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MyAdmob;

/**
 * Keeps the caller's list by reference, so a caller that changes that list must notify the adapter
 * before the rows reflect it.
 */
public class FasalSearch_Adapter extends RecyclerView.Adapter<FasalSearch_Adapter.ExampleViewHolder> {

    /**
     * Scratch references. clickedDataItem is set on each row tap, and bookItem is overwritten with
     * a database record whenever a category title is looked up.
     */
    BookItems clickedDataItem, bookItem, currentItem3;

    private Context mContext;
    /**
     * draw_pos and surapos are static. Every instance therefore sees the values from the most
     * recently constructed adapter.
     */
    private static String draw_pos;
    private static int surapos;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;

    /**
     * Scratch values written by the copy and dialog listeners just before building their text;
     * their initial values are never shown.
     */
    int babNumber = 1;
    String removedicorate = " ";
    String searchText = "";
    /**
     * randomStr is picked once per adapter instance from these three colours. Every row of one
     * adapter therefore shares one background, while a new instance may pick another.
     */
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD"};
    String randomStr = array[new Random().nextInt(array.length)];
    /**
     * Holds the position of the last tapped row; the initial 1 is overwritten before it is read.
     */
    int pos = 1;
    String str_allinfobook = "";
    String str_mytitle = "";
    String str_details = "";
    String itemTitle = "";
    String sura_str = "";
    String mydetails_str = "";
    int suranumber = 1;
    Bitmap bm1, bm2, bm3, bm4;

    /**
     * Both are rebuilt from scratch on each use: textSpannable per highlighted bind,
     * show_Next_prev_title_details per copy or dialog.
     */
    Spannable textSpannable;
    String show_Next_prev_title_details;

    MDToast mdToast;

    /**
     * Created in each constructor that takes arguments and used for category titles and favourite
     * state.
     */
    private DatabaseHelper dbHelper;
    Intent intent;

    Spanned spanned;

    /**
     * Sets no context, list or helper, and getItemCount reads exampleList, so such an instance
     * must not be attached to a RecyclerView.
     */
    public FasalSearch_Adapter() {
    }

    /**
     * searchText stays empty here, so rows from this adapter are never highlighted.
     */
    public FasalSearch_Adapter(Context mContext, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        // Assigning through this still writes the single static field.
        this.surapos = surapos;

        dbHelper = new DatabaseHelper(mContext);

    }


    /**
     * The only constructor that sets searchText and so enables highlighting. The static draw_pos
     * and surapos keep whatever an earlier instance wrote.
     */
    public FasalSearch_Adapter(Context mContext, List<BookItems> exampleList, String txt) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;

        dbHelper = new DatabaseHelper(mContext);

        this.searchText = txt;

    }

    /**
     * Same as the first constructor, but it also writes the static draw_pos.
     */
    public FasalSearch_Adapter(Context mContext, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.surapos = surapos;

        dbHelper = new DatabaseHelper(mContext);

    }

    /**
     * Inflates one row and sets its two action icons. If decoding or setting an icon throws, the
     * exception is dropped and the holder keeps the images from the layout.
     */
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_for_tafseer_adapter, parent, false);

        ExampleViewHolder evh = new ExampleViewHolder(v);
        try {

            // Each new holder decodes its own bitmaps; bm1 and bm2 only refer to the latest
            // decode.
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh.show_bab_details.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);
        } catch (Exception ignored) {
        }

        return evh;
    }


    /**
     * Binding runs in separate try blocks, one for the title and info and one each for the copy
     * listener and favourite state, plus the dialog listener. A failure in one block leaves the
     * others applied. Each call replaces the recycled holder's click listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {

        // Fields bookItem and currentItem3 are shared by every row, so after binding they hold
        // the last bound item. The click listeners below capture the local currentItem instead, so
        // each listener acts on its own row.
        BookItems currentItem = exampleList.get(position);
        bookItem = exampleList.get(position);
        currentItem3 = exampleList.get(position);


        try {

            // The dialog listener also writes str_mytitle, so it holds this row's title only
            // during this bind.
            str_mytitle = currentItem.getTitle();

            // The text returned by getOutput is both what the row shows and what searchText is
            // matched against; the raw title is used only in the info line and the dialog.
            removedicorate = (new ArabicDiacritics(str_mytitle)).getOutput();
            // The stripped title is highlighted where it contains a non-empty searchText, and shown
            // plain otherwise.
            if (!searchText.isEmpty() && removedicorate.contains(searchText)) {

                // A new SpannableString is made on every bind, so spans from an earlier row never
                // carry over to a recycled holder.
                textSpannable = new SpannableString(removedicorate);

                //**********Highlighting********
                int matchStart = -1;

                {
                    // matchStart starts at -1, and String.indexOf treats a negative start as 0, so
                    // the first search covers the whole title.
                    while (true) {


                        // Matching and highlighting both work on the title with diacritics
                        // stripped. The span offsets therefore index into the stripped text, which
                        // is also the text shown. With the increment below, the search restarts
                        // one character past the previous match start. Example: searchText "ll"
                        // in "lll" matches at 0, then the search resumes at index 1 and matches
                        // at 1, giving spans 0..2 and 1..3.
                        matchStart = removedicorate.indexOf(searchText, matchStart); //start index of the search string

                        // searchText is non-empty on this branch and matchStart grows by one each
                        // pass, so the loop runs at most once per character of the title.
                        if (matchStart == -1) {
                            break; //no more of this string
                        }

                        //compute end index
                        int matchEnd = matchStart + searchText.length();

                        // With SPAN_EXCLUSIVE_EXCLUSIVE the span covers matchStart up to but not
                        // including matchEnd. For example, a three-character searchText found at 4
                        // colours indices 4 to 6.
                        textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        matchStart++;
                    }

                    holder.tv_sub_adapter_tiltle.setText(textSpannable);

                }
            } else {
                // Setting plain text here replaces any spanned title a recycled holder still
                // shows.
                holder.tv_sub_adapter_tiltle.setText(removedicorate);
            }//end if
            //************** hightlight over****************

            try {
                // The empty-string prefix turns the int into text. Passing the int itself would
                // make TextView.setText treat it as a string resource id.
                holder.tv_sub_adapter_number.setText("" + currentItem.getAyah());

                //get surah name by cate
                suranumber = Integer.parseInt(bookItem.getCate());
                // bookItem is replaced here by the record for the category, and getStitle of that
                // record supplies sura_str.
                bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = bookItem.getStitle();

                // The info line is the raw title, a fixed separator character, then sura_str.
                str_allinfobook = str_mytitle + " \u300b " + sura_str;
                holder.likeCount.setText(str_allinfobook);
            } catch (Exception e) {
            }

            // Every entry in array is a valid hex colour, so parseColor does not throw here.
            holder.lin_all_items.setBackgroundColor(Color.parseColor(this.randomStr));


            // The three loads run on every bind. The click handlers later show whichever of
            // MyAdmob's three interstitial fields is non-null.
            MyAdmob.loadInter1(mContext);
            MyAdmob.loadInter2(mContext);
            MyAdmob.loadInter3(mContext);

        } catch (Exception e) {
        }

        //copy bab
        try {

            // The listener rereads this row's item when clicked, so the copied text follows its
            // own row even though it writes into shared fields.
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    suranumber = Integer.parseInt(currentItem.getCate());
                    bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                    sura_str = bookItem.getStitle();

                    babNumber = currentItem.getAyah();
                    itemTitle = currentItem.getTitle();
                    mydetails_str = currentItem.getDetails();

                    // Clipboard text is the title and details, then sura_str and the item's
                    // number, set between fixed runs of characters.
                    show_Next_prev_title_details = "\n" + itemTitle + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n" + mydetails_str + "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n" + sura_str + " \ufd3f " + babNumber + " \ufd3e " + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n";

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", show_Next_prev_title_details);
                    clipboard.setPrimaryClip(clip);

                    // The toast appears only when the primary clip reports plain text or HTML.
                    // newPlainText above creates a plain-text clip.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(view.getContext(), " \u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0628\u0627\u0628 \u0643\u0627\u0645\u0644\u0627\u064b", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();

                    }

                }
            });


        } catch (Exception e) {
        }


        //show more with dialog
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds a new dialog from show_bab_content. The dialog is shown before
                // its text is filled in, and tapping outside or pressing back closes it.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                alertBuilder.setView(view1);

                TextView show_fasl_details = view1.findViewById(R.id.show_fasl_details);

                Button prev_mybook_info = view1.findViewById(R.id.prev_mybook_info);
                Button next_mybook_info = view1.findViewById(R.id.next_mybook_info);

                alertBuilder.setCancelable(true);

                final AlertDialog dialog1 = alertBuilder.create();
                dialog1.show();
                dialog1.setCanceledOnTouchOutside(true);


                //get surah name by cate
                suranumber = Integer.parseInt(currentItem.getCate());
                bookItem = dbHelper.getListBookItemssurabyCate(suranumber);
                sura_str = bookItem.getStitle();

                babNumber = currentItem.getAyah();
                str_mytitle = currentItem.getTitle();
                str_details = currentItem.getDetails();

                // Unlike the clipboard text, the dialog text repeats the title next to sura_str
                // and puts a fixed label before the number.
                show_Next_prev_title_details = "\n" + str_mytitle + "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n" + str_details + "\n\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n" + sura_str + " \u300b " + str_mytitle + " \u300b  \u0631\u0642\u0645 \u0627\u0644\u0628\u0627\u0628 \ufd3f " + babNumber + " \ufd3e " + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n";

                show_fasl_details.setText(show_Next_prev_title_details);
                // ScrollingMovementMethod lets long details scroll inside the TextView instead of
                // being cut off.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());


                // Opens Details for this same item with the same extras as a row tap; back is 2 in
                // both places.
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            intent = new Intent(v.getContext(), Details.class);

                            intent.putExtra("bid", currentItem.getId());
                            intent.putExtra("btitle", currentItem.getTitle());
                            intent.putExtra("bcate", currentItem.getCate());
                            intent.putExtra("back", 2);

                            //**************************ad
                            if (MyAdmob.mInterstitialAd1 != null) {
                                // The cast requires mContext to be an Activity. Otherwise the
                                // ClassCastException is caught below and nothing opens.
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
                            //************************** end ad


                        } catch (Exception e) {
                        }
                    }
                });

                // Only dismisses the dialog; it leads to no other item.
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        try {
                            dialog1.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });


        try {

            // Only a stored value of 1 counts as favourite; any other value takes the else branch
            // with the star off.
            int fav = dbHelper.getBookItemsfav2(currentItem.getId()).getFav();
            // The checked state is set while the row has no listener, so restoring it does not
            // write back to the database.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            if (fav == 1) {

                holder.fav_sub_adapter.setFavorite(true);

                // A toggle writes 1 when starred and 0 when cleared, keyed by this row's item id,
                // so the database follows the star.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {


                                try {
                                    int my_id_fav = currentItem.getId();
                                    if (favorite) {

                                        dbHelper.updatefav3(my_id_fav, 1);

                                    } else {

                                        dbHelper.updatefav3(my_id_fav, 0);

                                    }


                                } catch (Exception e) {
                                }


                            }
                        }
                );
            } else {

                // Rows that are not favourites get the same listener, their star off.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {


                                try {
                                    int my_id_fav = currentItem.getId();
                                    if (favorite) {

                                        dbHelper.updatefav3(my_id_fav, 1);

                                    } else {

                                        dbHelper.updatefav3(my_id_fav, 0);

                                    }

                                } catch (Exception e) {
                                }


                            }
                        }
                );

            }


        } catch (Exception e) {
        }


    }


    /**
     * Counts the list passed in at construction, which is the same list that binding and row taps
     * index.
     */
    @Override
    public int getItemCount() {

        return exampleList.size();

    }


    /**
     * An inner class, so the row tap reads exampleList, mContext and the shared intent field of
     * the adapter that created the holder.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle;
        TextView tv_sub_adapter_number;

        TextView likeCount;
        MaterialFavoriteButton fav_sub_adapter;

        ImageView show_bab_details;
        ImageView copy_ayah;

        LinearLayout lin_all_items;

        /**
         * Looks up the row's views once per holder. The tap listener is attached here rather than
         * in binding, so it finds its item from the holder's position at tap time.
         */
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
                    public void onClick(final View v) {

                        try {
                            // getAbsoluteAdapterPosition returns NO_POSITION when the holder is no
                            // longer tied to an item, and such taps do nothing.
                            pos = getAbsoluteAdapterPosition();

                            if (pos != RecyclerView.NO_POSITION) {
                                // Indexes exampleList directly, so adapter positions must match
                                // that list.
                                clickedDataItem = exampleList.get(pos);


                                intent = new Intent(v.getContext(), Details.class);

                                intent.putExtra("bid", clickedDataItem.getId());
                                intent.putExtra("btitle", clickedDataItem.getTitle());
                                intent.putExtra("bcate", clickedDataItem.getCate());
                                intent.putExtra("back", 2);

                                //**************************ad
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
                                //************************** end ad


                            }
                        } catch (Exception e) {
                        }

                    }

                });

            } catch (Exception e) {
            }


        }


    }


}
