// Plain stand-in for the ad-consent SDK's consent information (not served): it answers the status
// that was set on it, UNKNOWN until then.
package com.google.android.ump;

public final class ConsentInformation
{
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private int consentStatus = UNKNOWN;

    public static ConsentInformation getInstance()
    {
        return INSTANCE;
    }

    public int getConsentStatus()
    {
        return consentStatus;
    }

    public void setConsentStatus(int status)
    {
        consentStatus = status;
    }
}
