// Stand-in for Google Mobile Ads (not served here): only the members this app calls;
// loadAd posts its result to the main looper: a stand-in NativeAd (headline "Test Ad", body
// "Stand-in ad", call to action "Open", no icon) goes to the OnNativeAdLoadedListener, then
// AdListener.onAdLoaded() runs. When the JVM system property gms.ads.noFill is "true" (read at
// load time) AdListener.onAdFailedToLoad gets code 3 "No fill." instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        final boolean noFill = Boolean.getBoolean("gms.ads.noFill");
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (noFill) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                    }
                    return;
                }
                if (nativeListener != null) {
                    nativeListener.onNativeAdLoaded(new NativeAd() {
                        @Override
                        public String getHeadline() {
                            return "Test Ad";
                        }

                        @Override
                        public String getBody() {
                            return "Stand-in ad";
                        }

                        @Override
                        public String getCallToAction() {
                            return "Open";
                        }

                        @Override
                        public NativeAd.Image getIcon() {
                            return null;
                        }
                    });
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
