// Stand-in for Firebase In-App Messaging display's show step (firebase-inappmessaging-display, not
// served): the display, the activity and the message's binding that DispatchTask 17 shows.
package fiam;

import android.app.Activity;

public final class DisplayTask {
    public final MessageDisplay display;
    public final Activity activity;
    public final BindingWrapper binding;

    public DisplayTask(MessageDisplay display, Activity activity, BindingWrapper binding) {
        this.display = display;
        this.activity = activity;
        this.binding = binding;
    }
}
