package callbacks;

/** Carries the app-open ad manager that started a load (owner) to that load's callback. */
public final class AppOpenAdListener {
    public final Object owner;
    public final int kind;

    public AppOpenAdListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
