package com.facebook.internal;

import android.content.Context;

import app.prefs.PreferenceNames;

/** The app's helpers for its stored settings. */
public final class x_2
{
    private x_2()
    {
    }

    /** The boolean stored under the key named by a string resource, or the default. */
    public static boolean s(Context context, int keyResId, boolean defaultValue)
    {
        return context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
                .getBoolean(context.getString(keyResId), defaultValue);
    }
}
