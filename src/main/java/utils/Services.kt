/*
 * Builds the app's long-lived services in one place, through an androidx.startup initializer that
 * has no prerequisite initializers. Every member of AppServices is constructed eagerly in its
 * constructor, so each one is ready when create returns. Fragments reach the services held by the
 * application instance.
 */
package utils

import android.app.Application
import android.content.Context
import app.ads.AppOpenAdManager
import androidx.fragment.app.Fragment
import androidx.startup.Initializer
import app.playback.PlaybackController
import com.tordato.countryradios.CountryRadiosApplication
import networks.AdNetworkRegistry
import player.PlayerConnection
import prefs.AppPreferences
import reports.BreachReportConverter
import requests.AdRequestProvider
import revenue.AdRevenueTracker
import settings.UserSettings
import tracking.DefaultAnalytics

/** The app's services, created once at start-up by ServicesInitializer. */
class AppServices(context: Context) {
    val userSettings = UserSettings(context)
    val playbackController = PlaybackController(context)
    val player = PlayerConnection(context)
    /**
     * The cast relies on the context's applicationContext being the app's Application object.
     */
    val appOpenAds = AppOpenAdManager(AdNetworkRegistry(context), true, AdRequestProvider(), AppPreferences(),
        DefaultAnalytics(), context.applicationContext as Application, AdRevenueTracker(), BreachReportConverter())
}

/** Start-up step, listed in the manifest's metadata, that creates the app's services. */
class ServicesInitializer : Initializer<AppServices> {
    override fun create(context: Context): AppServices = AppServices(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

/**
 * Ignores the fragment itself and reads the services from the application instance.
 */
fun Fragment.services(): AppServices = CountryRadiosApplication.instance.services
