// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener: told what an ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
