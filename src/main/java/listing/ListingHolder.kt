package listing

/** The active network as the listings see it: a metered network gets lighter content. */
data class ListingHolder(val isMetered: Boolean)
