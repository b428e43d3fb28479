package com.tordato.countryradios

import android.app.Application
import android.content.pm.PackageManager
import app.startup.AppInitializer
import utils.AppServices
import utils.ServicesInitializer

class CountryRadiosApplication : Application() {

    /** The services that the start-up step created; the runner keeps each result. */
    val services: AppServices
        get() = AppInitializer.getInstance(this).doInitialize(ServicesInitializer::class.java, HashSet<Any>()) as AppServices

    val appGraph: AppGraph
        get() = AppInitializer.getInstance(this).doInitialize(AppGraphInitializer::class.java, HashSet<Any>()) as AppGraph

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The start-up steps are listed in the manifest's metadata.
        val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        AppInitializer.getInstance(this).discoverManifestEntries(info.metaData)
    }

    companion object {
        lateinit var instance: CountryRadiosApplication
    }
}
