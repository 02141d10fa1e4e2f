package unnamed;

/**
 * Action of a MessageDialogFragment button (positive or neutral); the dialog calls invoke on click.
 */
public interface ButtonCallback {
    void invoke();
}
