package unnamed;

/**
 * Default button action of DSAlert's dialogs: closes the dialog.
 */
public final class DismissClickListener implements ButtonCallback, NegativeCallback {
    public final MessageDialogFragment dialog;

    public DismissClickListener(MessageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke() {
        dialog.dismiss();
    }
}
