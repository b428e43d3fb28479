package app.scanning

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the devices that a Bluetooth LE scan finds. */
class ScanResultCallback(private val onResult: (ScanResult) -> Unit) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) = onResult(result)
}

/** Receives the Bluetooth adapter's state changes while a scan may run. */
class ScanStateReceiver(private val onState: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = onState(intent)
}
