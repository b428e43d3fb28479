package com.tordato.countryradios

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the navigation graph, whose home is the favourites/recents tab. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
