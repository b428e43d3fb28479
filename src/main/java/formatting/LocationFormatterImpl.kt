package formatting

import android.location.Location
import app.location.LocationFormatter

/** Names where a location came from: its provider. */
class LocationFormatterImpl : LocationFormatter {
    override fun formatLocation(location: Location) = location.provider.orEmpty()
}
