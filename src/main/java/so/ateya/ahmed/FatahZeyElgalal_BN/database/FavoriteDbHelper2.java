package so.ateya.ahmed.FatahZeyElgalal_BN.database;

import android.content.Context;

/**
 * Only constructed by Tafseer_Activity; every favourite read and write goes through DatabaseHelper.
 */
public class FavoriteDbHelper2 {

    public FavoriteDbHelper2(Context context) {
    }
}
