// Stand-in for the fragment library's transition effect under its shrunk name (fragment 1.6.2
// has no seekable transitions): f animates the transition controller q back to its start, then
// runs the completion.
package androidx.fragment.app

import android.view.ViewGroup

class n_2(@JvmField val f: TransitionImpl, @JvmField val q: Any) {

    /** The transition framework's part: a seek controller animated back to its start. */
    open class TransitionImpl {
        open fun d(controller: Any, onComplete: Runnable) {
            onComplete.run()
        }
    }
}

/** The completion of an animation to the start: the container's transitions end there. */
class l(private val transition: n_2, private val container: ViewGroup) : Runnable {
    override fun run() {
        android.transition.TransitionManager.endTransitions(container)
    }
}
