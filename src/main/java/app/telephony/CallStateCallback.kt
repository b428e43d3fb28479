package app.telephony

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

/** Tells the player of call-state changes (API 31 and up). */
@RequiresApi(Build.VERSION_CODES.S)
class CallStateCallback(private val onCallState: (Int) -> Unit) : TelephonyCallback(), TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) = onCallState(state)
}
