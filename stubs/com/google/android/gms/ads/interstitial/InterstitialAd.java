// Stand-in for Google Mobile Ads (not served here): only the members this app calls; loading and
// showing are StandInFullScreen's.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreen;
import com.google.android.gms.ads.StandInLoad;

public class InterstitialAd extends StandInFullScreen {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        StandInLoad.deliver(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)), callback::onAdFailedToLoad);
    }
}
