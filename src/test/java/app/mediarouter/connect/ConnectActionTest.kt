/*
 * Binds the browser service and connects the app's player, then checks that the controller it
 * receives uses the service's session token and is the same object the player's session holds.
 */
package app.mediarouter.connect

import android.os.Looper
import app.startup.AppInitializer
import com.tordato.countryradios.BrowserServiceHost
import com.tordato.countryradios.CountryRadiosApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectActionTest {

    @Test
    fun connectingToTheBrowserServiceHandsTheListenerAControllerForItsSession() {
        AppInitializer.instance = null
        val app = RuntimeEnvironment.getApplication() as CountryRadiosApplication
        val service = BrowserServiceHost.bind(app)

        val player = app.services.player
        player.connect()
        // The connection finishes through main-looper callbacks, and idling runs them so the
        // controller is set before the non-null assertion.
        shadowOf(Looper.getMainLooper()).idle()

        val controller = player.controller!!
        assertEquals(service.sessionToken, controller.controller.sessionToken)
        assertSame(controller, player.session.controller)
    }
}
