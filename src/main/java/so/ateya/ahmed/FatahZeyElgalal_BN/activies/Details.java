package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.BookItems;
import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;
import so.ateya.ahmed.FatahZeyElgalal_BN.search_1book_FromDetails.SearchAt1Book_FromDetails;

/**
 * The reading page of one entry: its title, text and book name. Opening it saves the entry as the
 * last-read page; its buttons add a note and open the search inside this book.
 */
public class Details extends AppCompatActivity implements View.OnClickListener {

    DatabaseHelper mDBHelper;
    BookItems item;
    AlertDialog noteDialog;
    EditText mynote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Everything is rebuilt from the extras "bid" and "bcate"; "btitle" and "back" are only
        // handed on to the search screen.
        int bid = getIntent().getExtras().getInt("bid");
        String bcate = getIntent().getExtras().getString("bcate");
        mDBHelper = new DatabaseHelper(this);
        item = mDBHelper.getBookItemsById(bid);

        ((TextView) findViewById(R.id.tv_details_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_details_text)).setText(item.getDetails());
        ((TextView) findViewById(R.id.tv_details_book)).setText(mDBHelper.getListBookItemssurabyCate(Integer.parseInt(bcate)).getStitle());
        // Home's "last reading" card reopens this entry.
        mDBHelper.updatepage(bid);

        findViewById(R.id.btn_details_note).setOnClickListener(this);
        findViewById(R.id.btn_details_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_details_note) {
            View noteView = getLayoutInflater().inflate(R.layout.save_note, null);
            mynote = noteView.findViewById(R.id.mynote);
            // Notes are kept by title, as Note_Adapter keeps them.
            mynote.setText(mDBHelper.getnotebytitle(item.getTitle()).getNote());
            noteView.findViewById(R.id.btn_savenote).setOnClickListener(this);
            noteView.findViewById(R.id.btn_cancelnote).setOnClickListener(this);
            noteView.findViewById(R.id.btn_delete_note).setOnClickListener(this);
            noteDialog = new AlertDialog.Builder(this).setView(noteView).show();
        } else if (id == R.id.btn_details_search) {
            // The search screen gets the same four extras and sends them back to a new Details,
            // so this one finishes.
            startActivity(new Intent(this, SearchAt1Book_FromDetails.class).putExtras(getIntent()));
            finish();
        } else {
            // The note dialog's buttons: save, delete, or just cancel. A blank note is not saved,
            // as Note_Adapter refuses one.
            String note = mynote.getText().toString().trim();
            if (id == R.id.btn_savenote && !note.isEmpty()) {
                mDBHelper.updatenote(item.getTitle(), note);
            } else if (id == R.id.btn_delete_note) {
                mDBHelper.makeBab_notenull(item.getTitle());
            }
            noteDialog.dismiss();
        }
    }
}
