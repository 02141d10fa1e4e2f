/*
 * Single-method contract that is called with a ViewHolder and an int position.
 */
package unnamed;

public interface ItemBinder {
    void onBind(ViewHolder viewHolder, int position);
}
