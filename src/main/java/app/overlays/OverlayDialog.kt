package app.overlays

import android.app.Dialog
import android.content.Context

/** An overlay shown over a screen. */
class OverlayDialog(context: Context) : Dialog(context)
