// Stand-in for Firebase In-App Messaging display's animator steps (not served), chosen by kind.
// Kind 3: once the view has been moved off its place, it slides back in and shows, then the
// callback runs.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndAction extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public final Object callbacks;

    public AnimationEndAction(int kind, View view, Object callbacks) {
        this.kind = kind;
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3:
                view.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(300L).setListener(null)
                        .withEndAction((Runnable) callbacks);
                break;
        }
    }
}
