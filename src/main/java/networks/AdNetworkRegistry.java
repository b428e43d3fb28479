package networks;

import android.content.Context;

import com.tordato.countryradios.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AppOpenAdHolder;

/** The app-open ad networks in waterfall order, each with its ad unit (res/values/ads.xml). */
public final class AdNetworkRegistry {
    public final List<String> appOpenNetworks;
    private final List<String> appOpenAdUnits;

    public AdNetworkRegistry(List<String> networks, List<String> adUnits) {
        appOpenNetworks = new ArrayList<>(networks);
        appOpenAdUnits = new ArrayList<>(adUnits);
    }

    public AdNetworkRegistry(Context context) {
        this(Arrays.asList(context.getResources().getStringArray(R.array.app_open_networks)),
                Arrays.asList(context.getResources().getStringArray(R.array.app_open_ad_units)));
    }

    /** An ad for the network's ad unit; an unknown network throws IllegalArgumentException. */
    public AppOpenAdHolder createAppOpenAd(String network) {
        int index = appOpenNetworks.indexOf(network);
        if (index < 0) {
            throw new IllegalArgumentException("No app-open ad unit for " + network);
        }
        return new AppOpenAdHolder(appOpenAdUnits.get(index));
    }
}
