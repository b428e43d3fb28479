// Stand-in for Firebase In-App Messaging display's swipe-to-dismiss listener (not served): the view
// follows a horizontal drag; let go past half its width, the message is dismissed, else it goes
// back.
package fiamui;

import android.view.MotionEvent;
import android.view.View;

import ui.ActionDispatch;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    public final View view;
    public final ActionDispatch callback;
    private float downX;

    public SwipeDismissTouchListener(View view, ActionDispatch callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downX) > view.getWidth() / 2f) {
                    callback.onDismiss();
                } else {
                    setTranslationX(0f);
                }
                return true;
            default:
                return false;
        }
    }

    protected void setTranslationX(float translationX) {
        view.setTranslationX(translationX);
    }
}
