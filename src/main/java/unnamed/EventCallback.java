/*
 * Callback contract that receives items with their positions, plus a separate completion signal.
 */
package unnamed;

public interface EventCallback {
    void onItem(int pos, Object item);

    void onFinished();
}
