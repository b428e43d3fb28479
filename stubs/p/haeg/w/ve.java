// Stand-in for an AppHarbr ad-quality SDK internal under its shrunk name (not served): the ad
// configuration that speedtest.Utils.configureAd fills. It keeps what it is given.
package p.haeg.w;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;

import java.util.Map;

public final class ve {
    public Map map;
    public AdFormat adFormat;
    public String unitId;
    public AdSdk adSdk;

    public void a(Map map, AdFormat adFormat) {
        this.map = map;
        this.adFormat = adFormat;
    }

    public void b(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdSdk adSdk) {
        this.adSdk = adSdk;
    }
}
