// kotlinx.serialization's SerialDescriptor under the name the app calls.
package app.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

typealias TypeDescriptor = SerialDescriptor
