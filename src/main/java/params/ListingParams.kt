package params

import listing.ListingHolder

/** What the listing depends on: connectivity and the state of the active network. */
data class ListingParams(val isConnected: Boolean, val listingHolder: ListingHolder?)
