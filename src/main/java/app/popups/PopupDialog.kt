package app.popups

import android.app.Dialog
import android.content.Context

/** A popup shown over a screen. */
class PopupDialog(context: Context) : Dialog(context)
