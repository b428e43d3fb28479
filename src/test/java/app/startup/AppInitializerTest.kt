/*
 * AppInitializer reads class names from a Bundle and runs only entries whose value is
 * "androidx.startup" and that name an Initializer. It creates each dependency before its
 * dependents and only once, and throws StartupException on a cycle. The nested initializers append
 * their names to the shared created list when they are created. setUp clears that list and builds
 * a new AppInitializer before each test, so every assertion sees only that test's creations.
 */
package app.startup

import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import androidx.startup.StartupException
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    private lateinit var runner: AppInitializer

    @Before
    fun setUp() {
        created.clear()
        runner = AppInitializer(RuntimeEnvironment.getApplication())
    }

    /**
     * Maps each name to the marker value, the form the manifest's meta-data takes, and hands the
     * Bundle to discovery, which runs what it finds before returning.
     */
    private fun discover(vararg names: String) {
        val bundle = Bundle()
        names.forEach { bundle.putString(it, "androidx.startup") }
        runner.discoverManifestEntries(bundle)
    }

    @Test
    fun dependenciesAreCreatedFirstAndEachComponentOnce() {
        discover(First::class.java.name, Second::class.java.name)
        // Both depend on Shared: it comes first and only once; the discovery order is a set's.
        assertEquals("Shared", created.first())
        assertEquals(setOf("Shared", "First", "Second"), created.toSet())
        assertEquals(3, created.size)
        // mInitialized keeps each class's create result, and Shared's create returned "Shared".
        assertEquals("Shared", runner.mInitialized[Shared::class.java])
    }

    @Test(expected = StartupException::class)
    fun aCycleEndsInStartupException() {
        // Cyclic needs CyclicPartner and CyclicPartner needs Cyclic, so neither can be created
        // first.
        discover(Cyclic::class.java.name)
    }

    @Test
    fun entriesThatAreNotInitializersOrNotMarkedAreSkipped() {
        val bundle = Bundle()
        // String is not an Initializer and Shared lacks the marker value, so both entries must be
        // skipped.
        bundle.putString(String::class.java.name, "androidx.startup")
        bundle.putString(Shared::class.java.name, "something else")
        runner.discoverManifestEntries(bundle)
        assertTrue(created.isEmpty())
        assertTrue(runner.mInitialized.isEmpty())
    }

    companion object {
        val created = mutableListOf<String>()
    }

    class Shared : Initializer<String> {
        override fun create(context: Context): String = "Shared".also { created.add(it) }
        override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    }

    class First : Initializer<String> {
        override fun create(context: Context): String = "First".also { created.add(it) }
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(Shared::class.java)
    }

    class Second : Initializer<String> {
        override fun create(context: Context): String = "Second".also { created.add(it) }
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(Shared::class.java)
    }

    class Cyclic : Initializer<String> {
        override fun create(context: Context): String = "Cyclic"
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(CyclicPartner::class.java)
    }

    class CyclicPartner : Initializer<String> {
        override fun create(context: Context): String = "CyclicPartner"
        override fun dependencies(): List<Class<out Initializer<*>>> = listOf(Cyclic::class.java)
    }
}
