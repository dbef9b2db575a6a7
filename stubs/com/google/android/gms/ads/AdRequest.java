// Stand-in for Google Mobile Ads (not served here): only the members this app calls;
// an empty request object built by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
