// Stand-in for the InMobi ad SDK's video player (com.inmobi.media.f8), which isn't served: a plain
// player state with the completion handler that the app's CompletionListener calls.
package com.inmobi.media;

import android.media.MediaPlayer;

public class f8 {
    /** Whether the ad's video has played to its end. */
    public boolean completed;

    public static void a(f8 player, MediaPlayer mediaPlayer) {
        player.completed = true;
    }
}
