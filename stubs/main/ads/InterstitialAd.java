/*
 * Stand-in for the interstitial ad service (no ad network is reached): it shows a plain dialog
 * marked as an advertisement and counts each showing.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
    /** How many interstitials have been shown in this process. */
    public static int shown = 0;

    private final Activity activity;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    /** Call on the UI thread. */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Advertisement")
                .setMessage("Interstitial ad (stand-in)")
                .setPositiveButton("Close", null)
                .show();
        shown++;
    }
}
