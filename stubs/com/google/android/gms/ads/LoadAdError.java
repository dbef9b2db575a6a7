// Stand-in for Google Mobile Ads (not served here): only the members this app calls;
// the error passed to onAdFailedToLoad (the stand-in's no-fill is code 3, "No fill.").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
