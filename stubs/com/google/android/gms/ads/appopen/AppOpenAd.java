// Stand-in for the Google Mobile Ads SDK's app-open ad (the ad network is outside; the SDK's API
// isn't served in the form the app calls). A load is answered on the main looper as the ad unit's
// settings say: filled, or an error code; a unit that no test set answers no fill (code 3).
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;
import java.util.Map;

public class AppOpenAd {
    private static final int FILLED = -1;
    private static final int NO_FILL = 3;
    private static final Map<String, Integer> answers = new HashMap<>();

    public final String adUnitId;
    public OnPaidEventListener onPaidEventListener;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Settings: the ad unit's loads are filled (errorCode null) or fail with errorCode. */
    public static synchronized void setAnswer(String adUnitId, Integer errorCode) {
        answers.put(adUnitId, errorCode == null ? FILLED : errorCode);
    }

    public static synchronized void clearAnswers() {
        answers.clear();
    }

    private static synchronized int answerFor(String adUnitId) {
        Integer answer = answers.get(adUnitId);
        return answer == null ? NO_FILL : answer;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        int answer = answerFor(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == FILLED) {
                callback.onAdLoaded(new AppOpenAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(answer, "Ad unit " + adUnitId + " answered " + answer));
            }
        });
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
