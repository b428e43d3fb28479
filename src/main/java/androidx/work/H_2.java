package androidx.work;

import android.view.View;

import com.facebook.e_2;

import fiamui.LayoutConfig;

import speedtest.Connectivity;
import speedtest.Logger;
import speedtest.VideoResource;
import telephony.TelephonyProvider;

/**
 * The speed-test SDK's video resource getter: fetches the page that a format makes of the
 * resource, and finds the stream in it. Also an in-app message binding: the message window's
 * layout config (h), its root view (l) and its dialog view (i).
 */
public abstract class H_2 {
    public final Connectivity connectivity;
    public final e_2 httpRequester;
    public final TelephonyProvider networkInfoProvider;
    public final LayoutConfig config;
    public final View rootView;
    public final View dialogView;

    protected H_2(Connectivity connectivity, e_2 httpRequester, TelephonyProvider networkInfoProvider) {
        this.connectivity = connectivity;
        this.httpRequester = httpRequester;
        this.networkInfoProvider = networkInfoProvider;
        config = null;
        rootView = null;
        dialogView = null;
    }

    protected H_2(LayoutConfig config, View rootView, View dialogView) {
        connectivity = null;
        httpRequester = null;
        networkInfoProvider = null;
        this.config = config;
        this.rootView = rootView;
        this.dialogView = dialogView;
    }

    public View l() {
        return rootView;
    }

    public LayoutConfig h() {
        return config;
    }

    public View i() {
        return dialogView;
    }

    /**
     * The stream of the page, or null offline, on a failed fetch or when the page has none.
     */
    public VideoResource b(String resource, String format) {
        if (!connectivity.isConnected()) {
            return null;
        }
        try {
            String url = parse(httpRequester.get(String.format(format, resource)));
            return url == null ? null : new VideoResource(url, false);
        } catch (Exception e) {
            Logger.warn("VideoResourceGetter", "getResource failed: " + e);
            return null;
        }
    }

    protected abstract String parse(String page);
}
