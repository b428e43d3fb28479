package app.config

import android.app.Activity
import android.content.res.Configuration

/** Applies a changed configuration (locale, font scale, night mode) to an activity's screens. */
class ConfigurationController(private val activity: Activity) {

    @Suppress("DEPRECATION")
    fun applyConfiguration(configuration: Configuration) {
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }

    /** Builds the screens again so that they show the applied configuration. */
    fun refresh() {
        activity.recreate()
    }
}
