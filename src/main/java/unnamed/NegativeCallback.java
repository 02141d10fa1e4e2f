package unnamed;

/**
 * Action of a MessageDialogFragment's negative button; the dialog calls invoke on click.
 */
public interface NegativeCallback {
    void invoke();
}
