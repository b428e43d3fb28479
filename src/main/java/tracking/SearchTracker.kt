package tracking

import com.tordato.countryradios.CountryRadiosApplication

/** Records the queries the user searched for. */
object SearchTracker {
    @JvmStatic
    fun trackQuery(query: String) {
        CountryRadiosApplication.instance.appGraph.eventLogger().logEvent("search", query)
    }
}
