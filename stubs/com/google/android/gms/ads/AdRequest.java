// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK's API isn't served in the form the
// app calls): a plain request, built as the app builds it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
