package app.prefs

import android.content.Context

/** Names of the app's preference files. */
object PreferenceNames {
    /** The default preferences: the package name with the suffix _preferences. */
    @JvmStatic
    fun defaultName(context: Context): String = context.packageName + "_preferences"
}
