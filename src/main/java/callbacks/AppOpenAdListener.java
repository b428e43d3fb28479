package callbacks;

import app.ads.AppOpenAdManager;

/** Carries the app-open ad manager that started a load (owner) to that load's callback. */
public final class AppOpenAdListener {
    public final AppOpenAdManager owner;
    public final int kind;

    public AppOpenAdListener(AppOpenAdManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
