package so.ateya.ahmed.FatahZeyElgalal_BN.adapters;

import android.content.Context;
import android.os.AsyncTask;

import so.ateya.ahmed.FatahZeyElgalal_BN.database.DatabaseHelper;

/**
 * Opens and reads the database off the main thread, then reports onSuccess, or onError with the
 * exception's message, on the main thread.
 */
public class MyAsyncTask extends AsyncTask<Void, Void, String> {

    public interface MyAsyncCallBack {
        void onSuccess(String success);

        void onError(String error);
    }

    private final Context mContext;
    private MyAsyncCallBack mCallBack;

    public MyAsyncTask(Context context) {
        mContext = context;
    }

    public void setmCallBack(MyAsyncCallBack callBack) {
        mCallBack = callBack;
    }

    // Returns null on success, otherwise the error message. Reading the books proves the file is
    // the app's database: a file that is not one is replaced by an empty database on open.
    @Override
    protected String doInBackground(Void... voids) {
        try {
            new DatabaseHelper(mContext).getListBookItemssura2();
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            mCallBack.onSuccess("success");
        } else {
            mCallBack.onError(error);
        }
    }
}
