/*
 * Ties values and back-press handlers to the fragment's view lifecycle instead of the fragment's
 * own. When the fragment is created, autoCleared starts watching for view owners, and each view
 * owner's destruction clears the stored value. A read between a view's destruction and the next
 * set throws. handleBackPress binds its callback to the current viewLifecycleOwner, so it has to
 * be called while a view exists, and the callback goes away with that view.
 */
package utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A value that lives as long as the fragment's view: it is cleared when the view is destroyed. */
fun <T : Any> Fragment.autoCleared(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view owner gets its own observer; a null owner, which is emitted when
                // the view goes, adds nothing.
                viewLifecycleOwnerLiveData.observe(this@autoCleared) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is used outside the fragment's view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/** Runs the action on back presses while the fragment's view exists. */
fun Fragment.handleBackPress(action: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = action()
    })
}
