// Stand-in for Firebase In-App Messaging's display (firebase-inappmessaging-display, not served):
// its window manager and the callback run once a message has slid into view.
package fiam;

import fiamui.FiamWindowManager;

public final class MessageDisplay {
    public final FiamWindowManager windowManager;
    public final Object callbacks;

    public MessageDisplay(FiamWindowManager windowManager, Runnable callbacks) {
        this.windowManager = windowManager;
        this.callbacks = callbacks;
    }
}
