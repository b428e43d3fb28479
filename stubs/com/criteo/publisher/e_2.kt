// Plain stand-in for the banner ad SDK's banner view (not served) under its shrunk name: it lets
// the app's banner lambdas run; no ad network is reached.
package com.criteo.publisher

import app.callbacks.TargetedCallback
import app.integration.IntegrationMode
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.logging.LogMessage

class e_2(val adUnit: String) {

    class Logger {
        val messages = mutableListOf<String>()
        fun log(message: LogMessage) {
            messages.add(message.message)
        }
    }

    class ParentContainer(val bannerAdUnit: String)

    class IntegrationRegistry {
        var declared: IntegrationMode? = null
        fun declare(mode: IntegrationMode) {
            declared = mode
        }
    }

    /** Asks for bids; the stand-in reaches no network, so it only records the requests. */
    class BidRequester {
        val requests = mutableListOf<Pair<String, TargetedCallback>>()
        fun getBidForAdUnit(adUnit: String, contextData: ContextData, listener: TargetedCallback) {
            requests.add(adUnit to listener)
        }
    }

    /** The banner's event controller: b(1) valid, b(2) invalid; a(markup) displays the markup. */
    class EventController {
        @JvmField val c = BidRequester()
        val events = mutableListOf<Int>()
        var markup: String? = null
        fun b(event: Int) {
            events.add(event)
        }
        fun a(displayMarkup: String) {
            markup = displayMarkup
        }
    }

    @JvmField val f = Logger()
    private val container = ParentContainer(adUnit)
    private val registry = IntegrationRegistry()
    private val controller = EventController()

    fun getParentContainer(): ParentContainer = container
    fun getBannerAdUnit(): String = adUnit

    companion object {
        @JvmStatic
        fun d(view: e_2): IntegrationRegistry = view.registry

        @JvmStatic
        fun c(view: e_2): EventController = view.controller
    }
}
