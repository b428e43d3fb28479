package com.tordato.countryradios

import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import app.startup.AppInitializer
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.ServicesInitializer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsTheFavoritesTabWithItsHeader() {
        AppInitializer.instance = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The start ran the start-up step that the manifest lists.
        val initialized = AppInitializer.getInstance(activity).mInitialized
        assertTrue(initialized.containsKey(ServicesInitializer::class.java))
        assertEquals(R.id.favorites_recents, activity.findNavController(R.id.nav_host).currentDestination!!.id)
        val header = activity.findViewById<MainActivityDynamicHeader>(R.id.dynamic_header)
        assertTrue(header.isShown)
        assertEquals(View.VISIBLE, header.btnSettings.visibility)
    }
}
