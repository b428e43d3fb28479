package app.phonestate

import android.telephony.PhoneStateListener

/** Tells the player of call-state changes (before API 31). */
@Suppress("DEPRECATION")
class CallStateListener(private val onCallState: (Int) -> Unit) : PhoneStateListener() {
    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) = onCallState(state)
}
