package com.tordato.countryradios

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import media.RadioBrowserService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric starts no service on a bind: this starts the app's media browser service and answers
 * binds to it, as the system does. The service is held here, as the system holds it: its binder
 * keeps only a weak reference.
 */
object BrowserServiceHost {
    var service: RadioBrowserService? = null

    fun bind(app: Application): RadioBrowserService {
        val started = Robolectric.setupService(RadioBrowserService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RadioBrowserService::class.java),
            started.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        service = started
        return started
    }
}
