package app.ads

import android.content.Context
import app.prefs.PreferenceNames

/** The user's consent to personalized ads, kept in the default preferences. */
object PersonalizedAds {
    private const val KEY = "pref_personalized_ads_consent"

    /** The TCF ids of the ad vendors whose consent personalized ads need. */
    val requiredVendorIds: Collection<Int> = listOf(755)

    @JvmStatic
    fun getConsent(context: Context): Boolean? {
        val preferences = context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
        return if (preferences.contains(KEY)) preferences.getBoolean(KEY, false) else null
    }

    @JvmStatic
    fun setConsent(context: Context, consent: Boolean) {
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
            .edit().putBoolean(KEY, consent).apply()
    }
}
