package com.tordato.countryradios

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the navigation graph, whose home is the favourites/recents tab. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /** In the foreground the player is connected to the media browser and an app-open ad loads. */
    override fun onStart() {
        super.onStart()
        val services = (application as CountryRadiosApplication).services
        services.player.connect()
        services.appOpenAds.loadIfNeeded()
    }

    override fun onStop() {
        (application as CountryRadiosApplication).services.player.disconnect()
        super.onStop()
    }
}
