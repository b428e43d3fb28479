// Stand-in for Firebase In-App Messaging display's swipe listener for windows narrower than the
// screen (not served): the drag moves the whole window through the window manager.
package fiamui;

import android.view.View;
import android.view.WindowManager;

import fiam.BindingWrapper;

import ui.ActionDispatch;

public final class ResizingSwipeTouchListener extends SwipeDismissTouchListener {
    private final WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    private final BindingWrapper binding;

    public ResizingSwipeTouchListener(View view, ActionDispatch callback, WindowManager.LayoutParams layoutParams, WindowManager windowManager, BindingWrapper binding) {
        super(view, callback);
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.binding = binding;
    }

    @Override
    protected void setTranslationX(float translationX) {
        layoutParams.x = (int) translationX;
        windowManager.updateViewLayout(binding.l(), layoutParams);
    }
}
