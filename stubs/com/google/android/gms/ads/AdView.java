// Stand-in for Google Mobile Ads (not served here): only the members this app calls;
// loadAd posts its result to the main looper. On success it shows a plain TextView "Ad" of the
// ad size inside itself and calls onAdLoaded(); when the JVM system property gms.ads.noFill is
// "true" (read at load time) it calls onAdFailedToLoad with code 3 "No fill." instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean noFill = Boolean.getBoolean("gms.ads.noFill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdListener listener = adListener;
                if (noFill) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                    }
                    return;
                }
                showStandInAd();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void showStandInAd() {
        removeAllViews();
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        addView(text, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
