package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    public FragmentContainerException(Fragment fragment, ViewGroup container, int kind) {
        super(fragment, buildMessage(fragment, container, kind));
        // The container is kept so handlers can read which one was involved.
        this.container = container;
    }

    private static String buildMessage(Fragment fragment, ViewGroup container, int kind) {
        StringBuilder message;
        // Kind 1 reports a container that is not a FragmentContainerView; any other kind reports
        // an add through a <fragment> tag.
        if (kind == 1) {
            message = new StringBuilder();
            message.append("Attempting to add fragment ");
            message.append(fragment);
            message.append(" to container ");
            message.append(container);
            message.append(" which is not a FragmentContainerView");
        } else {
            message = new StringBuilder();
            message.append("Attempting to use <fragment> tag to add fragment ");
            message.append(fragment);
            message.append(" to container ");
            message.append(container);
        }

        return message.toString();
    }
}
