package com.facebook.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferenceNames;

/** The app's helpers for its stored settings. */
public final class PreferenceHelpers
{
    private PreferenceHelpers()
    {
    }

    /** The boolean stored under the key named by a string resource, or the default. */
    public static boolean getBoolean(Context context, int keyResId, boolean defaultValue)
    {
        return context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                .getBoolean(context.getString(keyResId), defaultValue);
    }

    /** Whether the vendor's bit is set in a TCF vendor-consent string ('1' at position id - 1). */
    public static boolean hasVendorConsent(int vendorId, String vendorConsents)
    {
        return vendorId >= 1 && vendorId <= vendorConsents.length() && vendorConsents.charAt(vendorId - 1) == '1';
    }

    /** The ids of the vendors that the stored TCF vendor-consent string consents to. */
    public static List<Integer> consentedVendorIds(Context context)
    {
        String consents = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                .getString("IABTCF_VendorConsents", "");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < consents.length(); i++)
            if (consents.charAt(i) == '1')
                ids.add(i + 1);
        return ids;
    }
}
