// kotlinx.coroutines' CoroutineScope under the shrunk name that the app's code calls.
package xg

typealias C_2 = kotlinx.coroutines.CoroutineScope
