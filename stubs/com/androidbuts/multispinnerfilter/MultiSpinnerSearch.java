// A small replacement for the MultiSpinnerSearch library (no registry serves it): a tap opens a
// dialog of checkable items with a search field; the spinner then shows the chosen names.
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerSearch extends Spinner {
    private boolean searchEnabled;
    private String searchHint;
    private String emptyTitle;
    private boolean showSelectAllButton;
    private String clearText;
    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;

    public MultiSpinnerSearch(Context context) {
        this(context, null);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        // Dialog mode, so no drop-down list ever opens on a drag.
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
    }

    public void setShowSelectAllButton(boolean showSelectAllButton) {
        this.showSelectAllButton = showSelectAllButton;
    }

    public void setClearText(String clearText) {
        this.clearText = clearText;
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint(searchHint);
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        TextView empty = new TextView(context);
        empty.setText(emptyTitle);
        if (searchEnabled) {
            layout.addView(search);
        }
        layout.addView(list);
        layout.addView(empty);
        list.setEmptyView(empty);

        // The items whose names contain the search text, in the order of the list rows.
        final List<KeyPairBoolData> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        filter("", shown, adapter, list);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString(), shown, adapter, list);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shown.get(position).setSelected(list.isItemChecked(position));
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report();
                    }
                })
                .setNeutralButton(clearText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectAll(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        report();
                    }
                });
        if (showSelectAllButton) {
            builder.setNegativeButton("تحديد الكل", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectAll(true);
                }
            });
        }
        builder.show();
        return true;
    }

    private void filter(String text, List<KeyPairBoolData> shown, ArrayAdapter<String> adapter, ListView list) {
        shown.clear();
        adapter.clear();
        for (KeyPairBoolData item : items) {
            if (item.getName().contains(text)) {
                shown.add(item);
                adapter.add(item.getName());
            }
        }
        list.clearChoices();
        for (int i = 0; i < shown.size(); i++) {
            list.setItemChecked(i, shown.get(i).isSelected());
        }
    }

    private void selectAll(boolean selected) {
        for (KeyPairBoolData item : items) {
            item.setSelected(selected);
        }
        report();
    }

    // Reports every item with its flag and shows the chosen names, joined by a comma, as the one entry.
    private void report() {
        List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                names.add(item.getName());
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{TextUtils.join(", ", names)}));
        listener.onItemsSelected(items);
    }
}
