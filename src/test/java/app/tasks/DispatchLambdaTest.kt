/*
 * Covers the other kinds of DispatchLambda, each chosen by the integer first argument and run by
 * invoke. Screen work applies a configuration, removes a text watcher, finishes an activity once,
 * and dismisses one of two dialogs through a shared flag. System work sends local broadcasts and
 * unregisters receivers and scan, telephony and registry callbacks. Further kinds recompute ad
 * consent from stored TCF values, look up data and replay a suggested radio. The tests share the
 * Robolectric application, its default preferences and the main looper, which idle drains so
 * posted work lands before each assertion.
 */
package app.tasks

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.PersonalizedAds
import app.closing.ActivityCloser
import app.config.ConfigurationController
import app.holders.ContextHolder
import app.listeners.RegistryListener
import app.overlays.OverlayDialog
import app.phone.PhoneStateMonitor
import app.phonestate.CallStateListener
import app.playables.Radio
import app.popups.PopupDialog
import app.prefs.PreferenceNames
import app.registry.ListenerRegistry
import app.scanning.ScanResultCallback
import app.scanning.ScanStateReceiver
import app.services.ServiceRef
import app.storage.StoreSpec
import app.sync.model.SyncRecord
import app.sync.model.SyncSettings
import app.telephony.CallStateCallback
import app.textinput.TextChangeWatcher
import com.google.android.ump.ConsentInformation
import com.tordato.countryradios.CountryRadiosApplication
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {

    /**
     * Getters, so each use reads the application and preferences of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CountryRadiosApplication
    private val preferences get() = app.getSharedPreferences(PreferenceNames.defaultName(app), Context.MODE_PRIVATE)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun screenKindsApplyConfigurationRemoveWatchersAndFinishOrDismissOnce() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val configuration = Configuration(activity.resources.configuration).apply { fontScale = 1.5f }
        // Kind 1 applies the configuration through the controller, so the activity's resources
        // report font scale 1.5.
        DispatchLambda(1, configuration, ConfigurationController(activity))()
        assertEquals(1.5f, activity.resources.configuration.fontScale)

        val texts = mutableListOf<String>()
        val field = EditText(activity)
        val watcher = TextChangeWatcher { texts.add(it) }
        field.addTextChangedListener(watcher)
        field.setText("a")
        // Kind 4 removes the watcher, so "b" never reaches it.
        DispatchLambda(4, field, watcher)()
        field.setText("b")
        assertEquals(listOf("a"), texts)

        val closer = ActivityCloser()
        // Kind 12 finishes the activity through the closer only while it is not yet finishing, and
        // finishRequested shows whether it acted.
        DispatchLambda(12, activity, closer)()
        assertTrue(closer.finishRequested.get() && activity.isFinishing)
        closer.finishRequested.set(false)
        DispatchLambda(12, activity, closer)() // already finishing: left alone
        assertFalse(closer.finishRequested.get())

        val popup = PopupDialog(activity).apply { show() }
        val shown = AtomicBoolean(true)
        // Kinds 14 and 24 share one flag: the first to run uses it up and dismisses its dialog.
        DispatchLambda(14, shown, popup)()
        assertFalse(popup.isShowing)
        val overlay = OverlayDialog(activity).apply { show() }
        DispatchLambda(24, shown, overlay)() // the flag is spent: not dismissed again
        assertTrue(overlay.isShowing)
    }

    @Test
    fun systemKindsSendBroadcastsAndUnregisterWhatWasRegistered() {
        val received = mutableListOf<String>()
        val localReceiver = ScanStateReceiver { received.add(it.action!!) }
        LocalBroadcastManager.getInstance(app).registerReceiver(localReceiver, IntentFilter("local.EVENT"))
        // LocalBroadcastManager delivers on the main looper, hence the idle before checking.
        DispatchLambda(13, app, Intent("local.EVENT"))()
        idle()
        assertEquals(listOf("local.EVENT"), received)

        val receiver = ScanStateReceiver { received.add(it.action!!) }
        app.registerReceiver(receiver, IntentFilter("scan.STATE"))
        // Kind 20 unregisters the receiver from the held context, and the repeated call must not
        // throw.
        DispatchLambda(20, ContextHolder(app), receiver)()
        DispatchLambda(20, ContextHolder(app), receiver)() // not registered any more: ignored
        app.sendBroadcast(Intent("scan.STATE"))
        idle()
        // Still only the local event, so the unregistered receiver missed scan.STATE.
        assertEquals(listOf("local.EVENT"), received)

        val scanner = app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner
        val scan = ScanResultCallback { }
        scanner.startScan(scan)
        // Kind 19 stops the LE scan for that callback.
        DispatchLambda(19, scanner, scan)()
        assertTrue(shadowOf(scanner).scanCallbacks.isEmpty())

        val telephony = app.getSystemService(TelephonyManager::class.java)
        val states = mutableListOf<Int>()
        val callback = CallStateCallback { states.add(it) }
        telephony.registerTelephonyCallback(app.mainExecutor, callback)
        // Kind 22 unregisters the callback from the monitor's telephony service.
        DispatchLambda(22, PhoneStateMonitor(ServiceRef(telephony)), callback)()
        @Suppress("DEPRECATION") val listener = CallStateListener { states.add(it) }
        @Suppress("DEPRECATION") telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        // Cleared so that any state seen from here on can only come from the ringing change below.
        states.clear()
        // Kind 23 removes the deprecated listener, so neither callback hears the ringing state.
        DispatchLambda(23, PhoneStateMonitor(ServiceRef(telephony)), listener)()
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING)
        idle()
        assertTrue(states.isEmpty())

        val registry = ListenerRegistry()
        val registryListener = RegistryListener { }
        registry.listeners.add(registryListener)
        // Kind 11 removes the listener from the registry's list.
        DispatchLambda(11, registry, registryListener)()
        assertTrue(registry.listeners.isEmpty())
    }

    @Test
    fun consentIsRecomputedFromTheVendorStringOnlyWhenStoredFalse() {
        val information = ConsentInformation.getInstance()
        // Stored consent starts false, the only value from which kind 2 recomputes.
        PersonalizedAds.setConsent(app, false)
        // A gdprApplies value of 1 makes the vendor consent string decide, and here all 1300
        // characters are 1.
        preferences.edit().putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_VendorConsents", "1".repeat(1300)).apply()
        information.setConsentStatus(ConsentInformation.UNKNOWN)
        DispatchLambda(2, app, app)()
        assertEquals(false, PersonalizedAds.getConsent(app)) // other statuses leave it

        information.setConsentStatus(ConsentInformation.OBTAINED)
        DispatchLambda(2, app, app)()
        assertEquals(true, PersonalizedAds.getConsent(app)) // vendors 755 and 1263 consented
        PersonalizedAds.setConsent(app, false)
        // Position 1263 is now 0, so that vendor is not consented and consent stays false.
        preferences.edit().putString("IABTCF_VendorConsents", "1".repeat(1262) + "0").apply()
        DispatchLambda(2, app, app)()
        assertEquals(false, PersonalizedAds.getConsent(app))

        // Without TCF, a consent already stored becomes true once the menu dialog was shown.
        preferences.edit().putInt("IABTCF_gdprApplies", 0).putBoolean("pref_tops_menu_dialog_displayed", true).apply()
        DispatchLambda(2, app, app)()
        assertEquals(true, PersonalizedAds.getConsent(app))
    }

    @Test
    fun dataKindsLookUpWithFallbackReadJsonAndResolveFiles() {
        val settings = SyncSettings(true, 1, false, 0, 0, 0, 1f, 0, 0, 0, null, null, 0, 0f, 0, 0f, 0, 0, false, 0, 0, 0, 0)
        val record = SyncRecord(1, 0, null, null, null, null, null, settings, null, null, null, null, null)
        // Kind 3 falls back to the record's settings while the key is unset, and gives null when
        // the record is null.
        assertEquals(settings, DispatchLambda(3, "stored_settings", record).invoke())
        assertNull(DispatchLambda(3, "stored_settings", null).invoke())
        preferences.edit().putString("stored_settings", "{\"a\":1}").apply()
        // Once the key is stored, its raw string wins over the record.
        assertEquals("{\"a\":1}", DispatchLambda(3, "stored_settings", record).invoke())

        val delay = Ref.IntRef()
        // Kind 5 copies schedule_delay from the JSON into the IntRef.
        DispatchLambda(5, delay, JSONObject("{\"schedule_delay\":42}"))()
        assertEquals(42, delay.element)

        // Kind 28 builds the Preferences DataStore file path for the given name under filesDir.
        val file = DispatchLambda(28, app, StoreSpec("settings"))() as File
        assertEquals(File(app.filesDir, "datastore/settings.preferences_pb"), file)
    }

    @Test
    fun suggestedRadioPlaysOnlyWhileItIsStillTheCurrentPlayable() {
        val controller = app.services.playbackController
        val radio = Radio(3, "Bluegrass Mountain Radio", "Asheville")
        controller.play(radio)
        val other = Radio(4, "Honky Tonk FM", "Bakersfield")
        DispatchLambda(29, controller, other)() // not current: only logged
        idle()
        assertEquals(radio, controller.currentPlayable)
        // other becomes the latest recent, so the replay below must put radio first again.
        app.services.userSettings.addRecent(app, other)
        // radio is still current, so kind 29 plays it and records it as the most recent.
        DispatchLambda(29, controller, radio)()
        idle()
        assertEquals(radio, app.services.userSettings.recents().first())
    }
}
