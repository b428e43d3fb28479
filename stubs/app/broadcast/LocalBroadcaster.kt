// The served LocalBroadcastManager under the name the app calls.
package app.broadcast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

typealias LocalBroadcaster = LocalBroadcastManager
