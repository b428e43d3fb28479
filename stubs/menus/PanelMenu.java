// Stand-in for appcompat's MenuBuilder under the name the code uses: the served MenuBuilder, with
// its item-change dispatching suspended and resumed under these names.
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class PanelMenu extends MenuBuilder {

    public PanelMenu(Context context) {
        super(context);
    }

    public void suspendItemUpdates() {
        stopDispatchingItemsChanged();
    }

    public void resumeItemUpdates() {
        startDispatchingItemsChanged();
    }
}
