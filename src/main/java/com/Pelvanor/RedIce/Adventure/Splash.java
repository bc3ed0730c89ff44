/*
 * Shows a full-screen ad before the game starts, then hands over to AndroidLauncher. onCreate
 * starts the ad load and a timer. When the timer ends, a loaded ad is shown and the game starts
 * once it is closed; otherwise the game starts at once. Either way Splash finishes, so back does
 * not return to it.
 */
package com.Pelvanor.RedIce.Adventure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    private InterstitialAd interstitialAd;
    private CountDownTimer timerFirst;
    private final String admobIdFull = "ca-app-pub-0000000000000000/1111111111";

    private void loadFullAdmob() {
        // The ad is created here, so showFullAdmob relies on this method having run first in
        // onCreate.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(admobIdFull);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts the game only after the ad is dismissed. A failed load has no listener
                // here and falls through to the timer path.
                Intent intent = new Intent(Splash.this, AndroidLauncher.class);
                startActivity(intent);
                finish();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void showFullAdmob() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(Splash.this, AndroidLauncher.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadFullAdmob();

        // Fires once after 2800 ms; the 1000 ms ticks do nothing. An ad that loads after that is
        // never shown. onDestroy cancels it, so back or a rotation starts no extra game.
        timerFirst = new CountDownTimer(2800, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showFullAdmob();

            }
        };
        timerFirst.start();

    }

    @Override
    protected void onDestroy() {
        timerFirst.cancel();
        super.onDestroy();
    }
}
