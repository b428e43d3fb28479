/*
 * Tests, under Robolectric's telephony shadow, that a ServiceStateDetector listens for telephony
 * events on its own handler thread, keeps the service state it is told and stops listening when
 * stopped. It also tests which events a ServiceStateTask asks for. Each check reads the shadow's
 * eventFlags, which holds the flags of the latest listen request, since a later run replaces an
 * earlier one's value.
 */
package speedtest

import android.Manifest
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import config.FeatureConfig
import config.RemoteSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceStateTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val telephonyManager = app.getSystemService(TelephonyManager::class.java)
    private val telephony = shadowOf(telephonyManager)

    private fun detector(settingCheck: Boolean, displayInfoEnabled: Boolean, permissionCheck: Boolean) =
        ServiceStateDetector(app, FeatureConfig(settingCheck, permissionCheck), RemoteSettings(displayInfoEnabled))

    @Test
    fun startListensToTheServiceStateAndStopEndsIt() {
        val detector = detector(false, false, false)
        detector.start()
        // Listening is set up on the detector's own looper, so that looper is drained before the
        // flags are read; the same holds before reading the delivered state.
        shadowOf(detector.handlerThread.looper).idle()
        assertEquals(1, telephony.eventFlags)
        val state = ServiceState()
        state.state = ServiceState.STATE_IN_SERVICE
        telephony.setServiceState(state)
        shadowOf(detector.handlerThread.looper).idle()
        assertEquals(ServiceState.STATE_IN_SERVICE, detector.serviceState.state)

        detector.stop()
        // The join waits up to five seconds for the handler thread to end, so the liveness check
        // does not race stop.
        detector.handlerThread.join(5000)
        assertEquals(0, telephony.eventFlags)
        assertFalse(detector.handlerThread.isAlive)
    }

    @Test
    fun displayInfoNeedsTheRemoteFlagOrTheGrantedPermission() {
        fun events(detector: ServiceStateDetector): Int {
            ServiceStateTask(detector, telephonyManager, 0).run()
            return telephony.eventFlags
        }
        // 1048577 is 1 plus the 1048576 bit. The extra bit comes with settingCheck and the remote
        // flag both on, or with permissionCheck on once READ_PHONE_STATE is granted, as the first
        // and fourth cases show; either one alone is not enough.
        assertEquals(1048577, events(detector(true, true, false)))
        assertEquals(1, events(detector(false, true, false)))
        assertEquals(1, events(detector(true, false, true)))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals(1048577, events(detector(false, false, true)))
    }
}
