/*
 * Runs one of many small, unrelated actions chosen by `kind`, on two stored values, `first` and
 * `second`, which each branch casts to the types it needs. The primary constructor takes the kind
 * number directly. The secondary constructors fix kind 7, 10 or 8 and arrange their arguments into
 * `first` and `second`. Kinds 3, 6, 7 and 28 return a computed value and every other kind returns
 * Unit. Kind 0 undoes the registration that StateSyncCoroutine performs, and any number outside 0
 * to 28 falls through to the suggested-radio branch.
 */
@file:OptIn(InternalSerializationApi::class)

package app.tasks

import android.app.Activity
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.datastore.dataStoreFile
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.NavHostFragment
import app.adformat.AdFormat
import app.ads.PersonalizedAds
import app.callbacks.TargetedCallback
import app.closing.ActivityCloser
import app.config.ConfigurationController
import app.handlers.NetworkCallbackHolder
import app.holders.ContextHolder
import app.integration.IntegrationMode
import app.listeners.RegistryListener
import app.logging.AppLog
import app.network.NetworkMonitor
import app.overlays.OverlayDialog
import app.phone.PhoneStateMonitor
import app.phonestate.CallStateListener
import app.playables.PlayableItem
import app.playables.Radio
import app.playback.PlaybackController
import app.playback.SuggestedRadioJob
import app.popups.PopupDialog
import app.prefs.PreferenceNames
import app.registry.ListenerRegistry
import app.scanning.ScanResultCallback
import app.scanning.ScanStateReceiver
import app.screencallbacks.RecentsCallback
import app.screencallbacks.RecommendedCallback
import app.screenjobs.FavoriteItemJob
import app.screenjobs.RecentItemJob
import app.screenjobs.RecommendedItemJob
import app.serial.EnumTypeDescriptor
import app.serial.EnumValuesSerializer
import app.serial.ObjectValueSerializer
import app.services.ServiceRef
import app.storage.StoreSpec
import app.sync.model.SyncRecord
import app.telephony.CallStateCallback
import app.textinput.TextChangeWatcher
import app.trackers.NetworkStateCallback
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.criteo.publisher.Bid
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.e_2
import com.criteo.publisher.logging.LogMessage
import com.facebook.internal.PreferenceHelpers
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Nothing checks the types of `first` and `second` at construction, so a mismatched kind and
 * argument pair fails with ClassCastException only when invoke runs.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds a kind 7 lambda whose serial name is "kotlin.Unit", so invoke returns an OBJECT
     * descriptor with that name carrying the serializer's annotations.
     */
    constructor(serializer: ObjectValueSerializer) : this(7, "kotlin.Unit", serializer)

    /**
     * The entry argument is not stored; kind 10 marks every in-progress transition of the state
     * complete, not just this entry's.
     */
    constructor(entry: NavBackStackEntry, state: NavigatorState, fragment: Fragment) : this(10, state, fragment)

    /**
     * The flag is not stored; only the state and the entry reach the kind 8 branch.
     */
    constructor(state: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : this(8, state, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val tracker = (first as StateHolder).tracker
            val observer = second as StateObserver
            // This takes the same lock that StateSyncCoroutine holds while adding an observer, so
            // adding, removing, starting and stopping cannot interleave.
            synchronized(tracker.lock) {
                // The tracker stops only when this removal empties the set; a repeated call with
                // the same observer gets false from remove, so stopTracking does not run twice.
                if (tracker.listeners.remove(observer) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        1 -> {
            // A null configuration makes this branch do nothing, so neither applyConfiguration nor
            // refresh is called.
            val configuration = first as Configuration?
            if (configuration != null) {
                (second as ConfigurationController).applyConfiguration(configuration)
                second.refresh()
            }
            Unit
        }

        2 -> {
                var application = first as CountryRadiosApplication
                val consentManager = (second as CountryRadiosApplication).consentManager
                // Only consent statuses 1, 2 and 3 lead to any work; any other status leaves the
                // stored consent untouched.
                when(consentManager.consentInformation().getConsentStatus()) {
                    1, 2, 3 -> {
                        if (consentManager.usesTcfConsent()) {
                            var hasConsent: Boolean? = PersonalizedAds.getConsent(application)
                            // In the TCF path, consent is recalculated only when the stored value
                            // is false; null and true are left as they are.
                            if (hasConsent != null && hasConsent != true) {
                                if (!hasConsent) {
                                    val vendorConsents = application.getSharedPreferences(PreferenceNames.defaultName(application), Context.MODE_PRIVATE).getString("IABTCF_VendorConsents", null)
                                    val hasVendorConsent = vendorConsents != null && !vendorConsents.isBlank() && PreferenceHelpers.hasVendorConsent(1263, vendorConsents)
                                    val vendorIds = PreferenceHelpers.consentedVendorIds(application)
                                    val allRequiredConsentedVendors = vendorIds.containsAll(PersonalizedAds.requiredVendorIds)
                                    // Consent is true only when the IABTCF_VendorConsents string
                                    // is present and non-blank, vendor 1263 is set in it, and the
                                    // consented vendor IDs include every required ID. For example,
                                    // a blank string gives false, and false is written back.
                                    hasConsent = hasVendorConsent && allRequiredConsentedVendors
                                    PersonalizedAds.setConsent(application, hasConsent)
                                }
                            }
                        } else {
                            var sharedPreferences = application.getSharedPreferences(PreferenceNames.defaultName(application), Context.MODE_PRIVATE)
                            var menuDialogDisplayed = sharedPreferences.getBoolean("pref_tops_menu_dialog_displayed", false)
                            // In the non-TCF path, nothing changes unless the menu dialog flag is
                            // set and a consent value has already been stored.
                            if (menuDialogDisplayed && PersonalizedAds.getConsent(application) != null) {
                                val personalizedPreferences = application.getSharedPreferences(PreferenceNames.defaultName(application), Context.MODE_PRIVATE)
                                // A missing "pref_other_consent_personalized_ads" preference
                                // counts as true, so consent is set to true unless that key holds
                                // false.
                                if (personalizedPreferences?.getBoolean("pref_other_consent_personalized_ads", true) ?: true) {
                                    PersonalizedAds.setConsent(application, true)
                                }
                            }
                        }
                    }
                }
                Unit
        }

        3 -> {
            // Returns the stored string for the key in `first`. If there is none, it returns the
            // settings of the SyncRecord, and it returns null when both are absent.
            var settingsString = com.facebook.appevents.DefaultPreferences.getString(first as String)
            settingsString ?: (second as SyncRecord?)?.settings
        }
        4 -> {
            var editText = (first as EditText)
            editText.run { removeTextChangedListener(second as TextChangeWatcher) }
            Unit
        }

        5 -> {
            (first as Ref.IntRef).element = (second as JSONObject).getInt("schedule_delay")
            Unit
        }
        6 -> {
            val serializer = first as EnumValuesSerializer
            val values = serializer.values
            // The element count is passed up front, and each enum value is then added by name in
            // the order of `values`, none of them optional.
            var builder = EnumTypeDescriptor(second as String, values.size)
            for (`object` in values) {
                builder.addElement(`object`.name, false)
            }
            builder
        }
        7 -> {
            val serialName = first as String
            buildSerialDescriptor(serialName, StructureKind.OBJECT) { annotations = (second as ObjectValueSerializer).annotations }
        }
        8 -> {
            (first as NavigatorState).onLaunchSingleTop(second as NavBackStackEntry)
            Unit
        }
        9 -> {
            // When a saved-state bundle is present, the branch navigates up instead of wiring
            // observers.
            if (first as Bundle? != null) {
                NavHostFragment.findNavController(second as SearchResultsFullFragment).navigateUp()
            } else {
                SearchResultsFullFragment.setupObservers(second as SearchResultsFullFragment)
            }
            Unit
        }
        10 -> {
            val navigator = first as NavigatorState
            // Each entry in the current set of transitions is marked complete. The detail is
            // logged only when verbose logging is enabled for the FragmentManager tag.
            for (entry in navigator.transitionsInProgress.value) {
                var fragment = second as Fragment
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared")
                }
                navigator.markTransitionComplete(entry)
            }
            Unit
        }
        11 -> {
            (first as ListenerRegistry).listeners.remove(second as RegistryListener)
            Unit
        }
        12 -> {
            var activity = first as Activity
            val closer = second as ActivityCloser
            // An activity that is already finishing or destroyed is left alone. The flag is set
            // before finish so that it is already true while finishing proceeds.
            if (!activity.isFinishing && !activity.isDestroyed) {
                closer.finishRequested.set(true)
                activity.finish()
            }
            Unit
        }
        13 -> {
            // The application context is used so that the broadcast goes through the process-wide
            // manager instead of one tied to an activity.
            LocalBroadcastManager.getInstance((first as Context).getApplicationContext()).sendBroadcast(second as Intent)
            Unit
        }
        14 -> {
            // getAndSet(false) lets only the first call after the flag was set dismiss the popup;
            // later or concurrent calls see false and do nothing.
            if ((first as AtomicBoolean).getAndSet(false)) {
                (second as PopupDialog).dismiss()
            }
            Unit
        }
        15 -> {
            var transition = first as androidx.fragment.app.n_2
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "Animating to start")
            }
            transition.f.d(transition.q, androidx.fragment.app.l(transition, second as ViewGroup))
            Unit
        }
        16 -> {
            // Logs the load, declares STANDALONE integration, then requests a bid for the banner's
            // ad unit with the given context data.
            var bannerView = first as e_2
            bannerView.f.log(
                LogMessage(message = "BannerView(" + bannerView.getParentContainer().bannerAdUnit + ") is loading")
            )
            e_2.d(bannerView).declare(IntegrationMode.STANDALONE)
            var bidManager = e_2.c(bannerView)
            bidManager.c.getBidForAdUnit(
                bannerView.getBannerAdUnit(),
                second as ContextData, TargetedCallback(bidManager, 23)
            )
            Unit
        }
        17 -> {
            val bannerView = first as e_2
            var logger = bannerView.f
            var bid = second as Bid?
            logger.log(
                LogMessage(message = "BannerView(" + bannerView.getParentContainer().bannerAdUnit + ") is loading with bid " + bid?.let { Integer.toHexString(it.hashCode()) }),
            )

            e_2.d(bannerView).declare(IntegrationMode.IN_HOUSE)
            var asAdMarkup: String? = null
            var bidManager = e_2.c(bannerView)
            if (bid != null) {
                asAdMarkup = bid.a(AdFormat.CRITEO_BANNER)
            }
            // A missing bid and a bid without banner markup take the same path: 2 is passed to
            // `b`. Otherwise 1 is passed to `b`, followed by the markup passed to `a`.
            if (asAdMarkup == null) {
                bidManager.b(2)
            } else {
                bidManager.b( 1)
                bidManager.a(asAdMarkup)
            }
            Unit
        }
        18 -> {
            var criteoBannerView = first as e_2
            var bidManager = e_2.c(criteoBannerView)
            // Same as the markup-present path of kind 17, but the markup string arrives directly
            // in `second`.
            bidManager.b(1)
            bidManager.a(second as String)
            Unit
        }
        19 -> {
            (first as BluetoothLeScanner?)?.stopScan(second as ScanResultCallback)
            Unit
        }
        20 -> {
            val holder = first as ContextHolder
            // Unregistering a receiver that is not registered throws, so both exception types are
            // caught and ignored.
            try {
                (holder.context as Context).unregisterReceiver(second as ScanStateReceiver)
            } catch (e: IllegalStateException) {
                // the receiver is no longer registered
            } catch (e: IllegalArgumentException) {
                // the receiver is no longer registered
            }
            Unit
        }
        21 -> {
            (first as NetworkMonitor).serviceHolder.service.let { it as ConnectivityManager? }?.unregisterNetworkCallback((second as NetworkCallbackHolder).callback as NetworkStateCallback)
            Unit
        }
        22 -> {
            ((first as PhoneStateMonitor).serviceRef as ServiceRef).service.let { it as TelephonyManager? }?.unregisterTelephonyCallback(second as CallStateCallback)
            Unit
        }
        // Listening with events set to 0 (LISTEN_NONE) stops every update to this listener on the
        // TelephonyManager.
        23 -> {
            ((first as PhoneStateMonitor).serviceRef as ServiceRef).service.let { it as TelephonyManager? }?.listen(second as CallStateListener, 0)
            Unit
        }
        24 -> {
            // Same once-only dismissal as kind 14, applied to the overlay dialog.
            if ((first as AtomicBoolean).getAndSet(false)) {
                (second as OverlayDialog).dismiss()
            }
            Unit
        }
        25 -> {
            var callback = (first as TargetedCallback)
            var fragment = callback.target as FavoritesFragment
            // The job runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch(block = FavoriteItemJob(fragment, second as PlayableItem, callback, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }

        26 -> {
            var callback = first as RecentsCallback
            var fragment = callback.fragment as RecentsFragment
            fragment.lifecycleScope.launch(block = RecentItemJob(fragment, second as PlayableItem, callback, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        27 -> {
            var callback = first as RecommendedCallback
            var fragment = callback.fragment as RecommendedFragment
            fragment.lifecycleScope.launch(block = RecommendedItemJob(fragment, second as PlayableItem, callback, null) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        // Kind 28 returns the preferences file for the store, resolved by dataStoreFile under the
        // app's files directory.
        28 -> {
            // For example, a store named "settings" resolves to "settings.preferences_pb".
            val fileName = (second as StoreSpec).name + ".preferences_pb"
            (first as Context).dataStoreFile(fileName)
        }
        else -> {
            var controller = first as PlaybackController
            val current = controller.currentPlayable
            val radio = second as Radio
            // The suggested radio is started only if it is still the current playable; if the user
            // switched in the meantime, the request is logged and dropped.
            if (current == radio) {
                controller.launch(block = SuggestedRadioJob(radio, null, controller) as suspend CoroutineScope.() -> Unit)
            } else {
                AppLog.instance.log("User already selected another playable, ignoring suggested radio")
            }
            Unit
        }
    }
}
