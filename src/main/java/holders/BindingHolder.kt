package holders

import android.view.View

/** The views of a screen's layout that the screen keeps after binding it. */
class BindingHolder {
    var content: View? = null
}
