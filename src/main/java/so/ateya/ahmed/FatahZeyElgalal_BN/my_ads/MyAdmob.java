package so.ateya.ahmed.FatahZeyElgalal_BN.my_ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the three interstitial slots. A slot is set only when its ad loads and is cleared once
 * that ad is shown, or by the screens when it fails to show; a failed load leaves it null.
 */
public class MyAdmob {

    // Google's published test interstitial unit id, for all three slots.
    private static final String INTER_ID = "ca-app-pub-3940256099942544/1033173712";

    public static InterstitialAd mInterstitialAd1, mInterstitialAd2, mInterstitialAd3;

    public static void loadInter1(Context context) {
        if (mInterstitialAd1 == null) {
            load(context, INTER_ID, 1);
        }
    }

    public static void loadInter2(Context context) {
        if (mInterstitialAd2 == null) {
            load(context, INTER_ID, 2);
        }
    }

    public static void loadInter3(Context context) {
        if (mInterstitialAd3 == null) {
            load(context, INTER_ID, 3);
        }
    }

    private static void load(Context context, String unitId, final int slot) {
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        setSlot(slot, null);
                    }
                });
                setSlot(slot, interstitialAd);
            }
        });
    }

    private static void setSlot(int slot, InterstitialAd ad) {
        if (slot == 1) {
            mInterstitialAd1 = ad;
        } else if (slot == 2) {
            mInterstitialAd2 = ad;
        } else {
            mInterstitialAd3 = ad;
        }
    }
}
