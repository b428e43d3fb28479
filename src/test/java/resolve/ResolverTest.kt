/*
 * Checks that lookupSuspend returns the source lambda's value and that an exception thrown by the
 * source reaches the caller of runBlocking with the same type.
 */
package resolve

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric, as kotlinx-coroutines-android reads the Android build when a coroutine fails. */
@RunWith(RobolectricTestRunner::class)
class ResolverTest {
    private val resolver = Resolver { key -> if (key == "bad") throw IllegalStateException(key) else "value of $key" }

    @Test
    fun aSuspendLookupGivesTheSourcesValueAndPassesItsFailureOn() {
        assertEquals("value of a", runBlocking { resolver.lookupSuspend("a") })
        assertThrows(IllegalStateException::class.java) { runBlocking { resolver.lookupSuspend("bad") } }
    }
}
