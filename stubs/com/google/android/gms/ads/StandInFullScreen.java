// Stand-in for Google Mobile Ads (not served here): what the stand-in's full-screen ads share.
// A load posts its result to the main looper: the ad, or, when the JVM system property
// gms.ads.noFill is "true" at load time, a no-fill error (code 3 "No fill."). show() covers the
// activity with a plain dialog saying "Test Ad", reports onAdShowedFullScreenContent(), then,
// posted to the main looper, closes it and reports onAdDismissedFullScreenContent().
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public abstract class StandInFullScreen {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected StandInFullScreen(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts onLoaded, or onFailed with a no-fill error, to the main looper. */
    protected static void deliver(final Runnable onLoaded, final Consumer onFailed) {
        final boolean noFill = Boolean.getBoolean("gms.ads.noFill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    onFailed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                } else {
                    onLoaded.run();
                }
            }
        });
    }

    protected interface Consumer {
        void accept(LoadAdError error);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Test Ad");
        dialog.setContentView(text);
        dialog.show();
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
