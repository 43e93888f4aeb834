/*
 * Callback that hands back a single selected position as an int.
 */
package app.lock.callback;

public interface PositionCallback {
    void onPositionSelected(int position);
}
