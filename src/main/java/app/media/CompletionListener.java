package app.media;

import com.inmobi.media.f8;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches on mode: 0 treats target as a Function0, any other value treats it as f8. A target of the
 * wrong type fails with ClassCastException only when playback completes.
 */
public final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    public final int mode;
    public final Object target;

    public CompletionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                ((Function0<?>) this.target).invoke();
                return;
            default:
                f8.a((f8) this.target, mediaPlayer);
                return;
        }
    }
}
