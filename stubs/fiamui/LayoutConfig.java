// Stand-in for Firebase In-App Messaging display's in-app message layout config (not served): the
// window's size, flags and gravity, and whether the message slides in.
package fiamui;

public final class LayoutConfig {
    public final Integer windowWidth;
    public final Integer windowHeight;
    public final Integer windowFlags;
    public final Integer viewWindowGravity;
    public final boolean animate;

    public LayoutConfig(Integer windowWidth, Integer windowHeight, Integer windowFlags, Integer viewWindowGravity, boolean animate) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.windowFlags = windowFlags;
        this.viewWindowGravity = viewWindowGravity;
        this.animate = animate;
    }
}
