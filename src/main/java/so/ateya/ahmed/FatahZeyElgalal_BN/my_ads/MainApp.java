package so.ateya.ahmed.FatahZeyElgalal_BN.my_ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's main screens: each one asks MyAdmob to load the three interstitials.
 */
public class MainApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAdmob.loadInter1(this);
        MyAdmob.loadInter2(this);
        MyAdmob.loadInter3(this);
    }
}
