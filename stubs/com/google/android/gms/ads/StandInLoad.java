// Stand-in for Google Mobile Ads (not served here): how every stand-in load ends. The result is
// posted to the main looper: the ad, or, when the JVM system property gms.ads.noFill is "true" at
// load time, a no-fill error (code 3 "No fill.").
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInLoad {
    private StandInLoad() {
    }

    public interface Failure {
        void onFailed(LoadAdError error);
    }

    /** Posts onLoaded, or onFailed with a no-fill error, to the main looper. */
    public static void deliver(final Runnable onLoaded, final Failure onFailed) {
        final boolean noFill = Boolean.getBoolean("gms.ads.noFill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    onFailed.onFailed(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                } else {
                    onLoaded.run();
                }
            }
        });
    }
}
