package com.facebook.appevents;

import android.content.Context;

import com.tordato.countryradios.CountryRadiosApplication;

import app.prefs.PreferenceNames;

/** Looks up a setting that is stored as text in the app's default preferences. */
public final class DefaultPreferences
{
    private DefaultPreferences()
    {
    }

    /** The stored text for the key, or null when none is stored. */
    public static String getString(String key)
    {
        Context context = CountryRadiosApplication.instance;
        return context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE).getString(key, null);
    }
}
