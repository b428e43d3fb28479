package app.ads

import android.content.Context
import app.prefs.PreferenceNames
import com.google.android.ump.ConsentInformation

/** The app's side of the ad-consent SDK: its consent status, and whether TCF applies. */
class ConsentManager(private val context: Context) {

    fun consentInformation(): ConsentInformation = ConsentInformation.getInstance()

    /** The consent platform writes IABTCF_gdprApplies = 1 where the TCF consent strings apply. */
    fun usesTcfConsent(): Boolean =
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)
            .getInt("IABTCF_gdprApplies", 0) == 1
}
