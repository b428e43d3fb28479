// Stand-in for customview's ViewDragHelper under the name the code uses: the served class keeps
// setDragState package-private, so this one holds the drag state and tells the served
// ViewDragHelper.Callback, which the caller hands in, when it changes.
package drag;

import androidx.customview.widget.ViewDragHelper;

public final class DragHelper {
    public final ViewDragHelper.Callback callback;
    public int dragState;

    public DragHelper(ViewDragHelper.Callback callback) {
        this.callback = callback;
    }

    public void setDragState(int state) {
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
        }
    }
}
