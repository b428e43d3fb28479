package com.tordato.countryradios

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.Initializer
import settings.UserSettings
import tracking.Debugger
import tracking.EventLogger
import utils.AppServices
import utils.ServicesInitializer

/** The objects that the app's screens share. */
class AppGraph(private val services: AppServices) {
    private val debugger = Debugger()
    private val eventLogger = EventLogger()
    private val rvPool = RecyclerView.RecycledViewPool()

    fun preferences(): UserSettings = services.userSettings
    fun debugger(): Debugger = debugger
    fun eventLogger(): EventLogger = eventLogger
    fun rvPool(): RecyclerView.RecycledViewPool = rvPool
}

/** Start-up step, listed in the manifest's metadata, that creates the graph from the services. */
class AppGraphInitializer : Initializer<AppGraph> {
    override fun create(context: Context): AppGraph =
        AppGraph((context.applicationContext as CountryRadiosApplication).services)

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(ServicesInitializer::class.java)
}
