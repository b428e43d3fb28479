package app.mediarouter.connect

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import com.tordato.countryradios.CountryRadiosApplication
import media.RadioBrowserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectActionTest {

    @Test
    fun connectingToTheBrowserServiceHandsTheListenerAControllerForItsSession() {
        val app = RuntimeEnvironment.getApplication() as CountryRadiosApplication
        val service = Robolectric.setupService(RadioBrowserService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RadioBrowserService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))

        val player = app.services.player
        player.connect()
        shadowOf(Looper.getMainLooper()).idle()

        val controller = player.controller!!
        assertEquals(service.sessionToken, controller.controller.sessionToken)
        assertSame(controller, player.session.controller)
    }
}
