/*
 * Checks that DispatchTask runs the right action on a target object picked by an integer id. Each
 * test builds a target, runs one id against it, then checks the target's state or the callbacks it
 * records. Delayed work runs only when idle advances the Robolectric main looper clock, so each
 * test decides when posted tasks become due. The in-app message test runs id 17 twice against one
 * FiamWindowManager, whose active binding carries over from the first run to the second.
 */
package com.tappx.task

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import banner.BannerWrapper
import bindings.DismissibleBinding
import com.iab.omid.library.tappx.Omid
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback
import drag.DragHelper
import fiam.DisplayTask
import fiam.MessageDisplay
import fiamui.FiamWindowManager
import fiamui.LayoutConfig
import java.lang.reflect.Proxy
import java.time.Duration
import layout.ViewsLaidOutWaiter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.ToolbarBar
import vast.CallbackHolder

/** DispatchTask's ad SDK and view tasks (cases 0 to 9 and 17). */
@RunWith(RobolectricTestRunner::class)
class DispatchTaskAdTasksTest {
    /**
     * A new DispatchTask is built on every call, so any state that must survive between runs has
     * to live in the target.
     */
    private fun run(target: Any, id: Int) = DispatchTask(target, id).run()

    /**
     * Advances the main looper clock by ms and runs every posted Runnable that falls due within
     * that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun adSdkTasksReachTheirTargets() {
        val controller = InterstitialController()
        run(controller, 0)
        assertTrue(controller.adView.closeEnabled)
        // Id 3 on an OmidManager is expected to activate Omid globally.
        run(OmidManager(RuntimeEnvironment.getApplication()), 3)
        assertTrue(Omid.isActive())
        // One list collects the calls from ids 4, 5 and 6, so the assertion below checks both that
        // each ran and the order they ran in.
        val calls = mutableListOf<String>()
        run(DeferredCall { calls += "deferred" }, 4)
        run(TaskSteps({ calls += "prepare" }, { calls += "start" }), 5)
        run(CallbackHolder(object : InstreamAdUrlCallback {
            override fun onInstreamAdUrlLoaded(url: String) = Unit
            override fun onInstreamAdLoadFailed(error: TappxAdError) { calls += error.name }
        }), 6)
        // UNSPECIFIED is the error name that id 6 passes to the failure callback; the loaded
        // callback is not expected to fire.
        assertEquals(listOf("deferred", "prepare", "start", "UNSPECIFIED"), calls)
    }

    @Test
    fun scheduledActionRunsOnlyWhenEnabledAndDue() {
        var performed = 0
        // The due time is one second past the current uptime, so the first run finds the action
        // enabled but not yet due.
        val action = ScheduledAction({ performed++ }, SystemClock.uptimeMillis() + 1000, true)
        run(action, 1)
        assertEquals(0, performed)
        // After one second the action is due, but it is disabled before the next run, so it still
        // must not perform.
        idle(1000)
        action.enabled = false
        run(action, 1)
        assertEquals(0, performed)
        action.enabled = true
        run(action, 1)
        assertEquals(1, performed)
    }

    @Test
    fun callbackRunsOnceAllViewsAreLaidOut() {
        val context = RuntimeEnvironment.getApplication()
        // layout(0, 0, 10, 10) gives this view a laid-out size, while pending is never laid out,
        // so the waiter has to wait on pending's pre-draw.
        val laidOut = View(context).apply { layout(0, 0, 10, 10) }
        val pending = View(context)
        var calls = 0
        run(ViewsLaidOutWaiter({ calls++ }, laidOut, pending), 2)
        assertEquals(0, calls)
        // Two pre-draw passes still give one call, so the callback fires once rather than on every
        // pass.
        pending.viewTreeObserver.dispatchOnPreDraw()
        pending.viewTreeObserver.dispatchOnPreDraw()
        assertEquals(1, calls)
    }

    @Test
    fun dragHelperGoesIdle() {
        val states = mutableListOf<Int>()
        val helper = DragHelper(object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int) = false
            override fun onViewDragStateChanged(state: Int) { states += state }
        })
        // Starting from STATE_DRAGGING gives id 7 a change to report, and exactly one move to
        // STATE_IDLE is expected.
        helper.dragState = ViewDragHelper.STATE_DRAGGING
        run(helper, 7)
        assertEquals(listOf(ViewDragHelper.STATE_IDLE), states)
    }

    @Test
    fun toolbarMenuIsRebuiltOrEmptiedWhenRefused() {
        var prepare = true
        // The proxy adds a "Play" item when the panel menu is created and answers onPreparePanel
        // with the current prepare flag.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, method, args ->
            when (method.name) {
                "onCreatePanelMenu" -> { (args[1] as Menu).add("Play"); true }
                "onPreparePanel" -> prepare
                else -> null
            }
        } as Window.Callback
        val toolbar = ToolbarBar(RuntimeEnvironment.getApplication(), callback)
        // The stale "Old" item shows that id 8 clears the menu before rebuilding it, leaving only
        // "Play".
        toolbar.menu.add("Old")
        run(toolbar, 8)
        assertEquals(listOf("Play"), (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).title.toString() })
        // When onPreparePanel refuses, id 8 must leave the menu empty rather than keep the rebuilt
        // item.
        prepare = false
        run(toolbar, 8)
        assertEquals(0, toolbar.menu.size())
    }

    @Test
    fun bannerIsResetAndReloadedEveryResetDelay() {
        // 30_000 is the delay that idle(30_000) below steps past to trigger the second load.
        val banner = BannerWrapper(Handler(Looper.getMainLooper()), 30_000)
        // A retry count of 3 must be reset to 0, and one load must start at once; the second load
        // waits for the delay.
        banner.retryCount = 3
        run(banner, 9)
        assertEquals(0, banner.retryCount)
        assertEquals(1, banner.loads)
        idle(30_000)
        assertEquals(2, banner.loads)
    }

    @Test
    fun inAppMessageIsShownSlidesInAndSwipesAway() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = View(activity)
        val root = FrameLayout(activity).apply { addView(dialog) }
        val binding = DismissibleBinding(LayoutConfig(-1, -2, 0, Gravity.TOP, true), root, dialog)
        val windows = FiamWindowManager()
        var displayed = false
        // The Runnable marks that the display callback ran; it is checked only after the looper
        // has been idled.
        run(DisplayTask(MessageDisplay(windows, Runnable { displayed = true }), activity, binding), 17)
        assertSame(binding, windows.activeBinding)
        // Alpha 0 right after the run, and 1 after one second, shows that the message starts
        // transparent and fades in on the main looper.
        assertEquals(0f, root.alpha)
        idle(1000)
        assertTrue(root.isShown && displayed)
        assertEquals(1f, root.alpha)
        // While it is shown, another message is dropped.
        val other = DismissibleBinding(LayoutConfig(-1, -2, 0, Gravity.TOP, false), FrameLayout(activity), View(activity))
        run(DisplayTask(MessageDisplay(windows, null), activity, other), 17)
        assertSame(binding, windows.activeBinding)
        // A touch drags the dialog 600 px to the right: down at x 0, then move and up at x 600,
        // which is expected to detach the root.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        }
        assertFalse(root.isAttachedToWindow)
    }
}
