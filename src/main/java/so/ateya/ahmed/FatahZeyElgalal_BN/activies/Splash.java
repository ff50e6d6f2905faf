/*
 * Shows a progress bar that fills from 0 to 100 on a background thread, then opens the main screen
 * and finishes itself so it is not left on the back stack.
 */
package so.ateya.ahmed.FatahZeyElgalal_BN.activies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import so.ateya.ahmed.FatahZeyElgalal_BN.R;
import so.ateya.ahmed.FatahZeyElgalal_BN.my_ads.MainApp;

public class Splash extends MainApp {
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            mProgress = findViewById(R.id.splash_screen_progress_bar);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        doWork();
                    } catch (Exception e){
                    }
                    try {
                        startApp();
                    } catch (Exception e) {
                    }
                    // finish runs after startApp whether startApp succeeded or threw.
                    finish();
                }
            }).start();
        } catch (Exception e){
            startApp();
        }
    }
    private void doWork() {

        // Eleven steps of 10 (0 through 100), each after a 120 ms sleep, so the bar fills in about
        // 1.3 seconds.
        for (int progress=0; progress<110;progress+=10) {
            try {
                Thread.sleep(120);
                mProgress.setProgress(progress);

            } catch (Exception e) {
                startApp();
            }
        }
    }
    private  void startApp() {
        try {
            // If starting MainActivity throws, Sura_Activity is opened instead.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }catch (Exception ex){

            Intent intent = new Intent(getApplicationContext(), Sura_Activity.class);
            startActivity(intent);
        }
    }
}
