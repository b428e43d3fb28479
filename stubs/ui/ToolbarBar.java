// Stand-in for appcompat's ToolbarActionBar (package-private there): the window callback that
// fills the options menu, and the menu.
package ui;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

import menus.PanelMenu;

public final class ToolbarBar {
    public final Window.Callback windowCallback;
    private final PanelMenu menu;

    public ToolbarBar(Context context, Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
        menu = new PanelMenu(context);
    }

    public Menu getMenu() {
        return menu;
    }
}
