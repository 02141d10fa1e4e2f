/*
 * Click handler for a DSAdaptativeDialog whose action value picks between closing the dialog
 * plainly and closing it with the typed text as its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.cynolin.android.app.DSAdaptativeDialog;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 finishes without a result; any other value returns the input text with RESULT_OK.
     */
    public final int action;
    public final DSAdaptativeDialog dialog;

    public DialogClickListener(DSAdaptativeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // No setResult here, so the caller gets the default cancelled result unless one
                // was set earlier.
                dialog.finish();
                return;
            default:
                // Returns the entered text to the caller
                Intent intent = new Intent();
                intent.putExtra("result", dialog.valueInput.getText().toString());
                // The caller reads the "result" extra as a success.
                dialog.setResult(Activity.RESULT_OK, intent);
                dialog.finish();
                return;
        }
    }
}
