// Stand-in for appcompat's ToolbarActionBar (package-private there): the window callback that
// fills the options menu, and the menu.
package ui;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public final class ToolbarBar {
    public final Window.Callback windowCallback;
    private final MenuBuilder menu;

    public ToolbarBar(Context context, Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
        menu = new MenuBuilder(context);
    }

    public Menu getMenu() {
        return menu;
    }
}
