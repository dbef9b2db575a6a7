// Stand-in for Google Mobile Ads (not served here): how the stand-in's full-screen ads show.
// A plain dialog saying "Test Ad" covers the activity; it reports onAdShowedFullScreenContent(),
// then, posted to the main looper, closes and reports onAdDismissedFullScreenContent().
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class StandInFullScreen {
    private StandInFullScreen() {
    }

    public static void show(Activity activity, final FullScreenContentCallback callback) {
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
