package requests;

import com.google.android.gms.ads.AdRequest;

/** Builds the request for each ad load. */
public class AdRequestProvider {
    public AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
