/*
 * Reports whether a player library is available, as the library itself says.
 */
package platform

import speedtest.PlayerLibrary

class LibraryAvailability {
    fun isAvailable(library: PlayerLibrary): Boolean = library.isAvailable
}
