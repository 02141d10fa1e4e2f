/*
 * Click handler for a multi-choice dialog list. It copies the list's checked state for the clicked
 * row into the caller's array and then reports that state to the checkbox listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogListParams params;
    public final AlertController$RecycleListView listView;
    public final DialogHelper dialogHelper;

    public ListItemClickListener(DialogListParams params, AlertController$RecycleListView listView, DialogHelper dialogHelper) {
        this.params = params;
        this.listView = listView;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DialogListParams params = this.params;
        boolean[] checkedItems = params.checkedItems;
        AlertController$RecycleListView listView = this.listView;
        // The array is optional. When present it is indexed by list position, so it must hold at
        // least as many entries as the list has rows.
        if (checkedItems != null) {
            checkedItems[position] = listView.isItemChecked(position);
        }
        // The array is updated before the callback, so the listener already sees the new state in
        // checkedItems.
        params.checkboxClickListener.onClick(this.dialogHelper.dialog, position, listView.isItemChecked(position));
    }
}
