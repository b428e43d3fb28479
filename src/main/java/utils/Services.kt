package utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.startup.Initializer
import com.tordato.countryradios.CountryRadiosApplication
import player.PlayerConnection
import settings.UserSettings

/** The app's services, created once at start-up by ServicesInitializer. */
class AppServices(context: Context) {
    val userSettings = UserSettings(context)
    val player = PlayerConnection(context)
}

/** Start-up step, listed in the manifest's metadata, that creates the app's services. */
class ServicesInitializer : Initializer<AppServices> {
    override fun create(context: Context): AppServices = AppServices(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

fun Fragment.services(): AppServices = CountryRadiosApplication.instance.services
