package common;

/**
 * A network's type and subtype (ConnectivityManager's TYPE_* and the telephony subtypes); -1, -1
 * when there is none.
 */
public final class NetworkType {
    public final int type;
    public final int subtype;

    public NetworkType(int type, int subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return "NetworkType(type=" + type + ", subtype=" + subtype + ")";
    }
}
