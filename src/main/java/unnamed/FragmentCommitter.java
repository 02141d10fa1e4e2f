package unnamed;

public final class FragmentCommitter {
    public final androidx.fragment.app.q fragment;

    public FragmentCommitter(androidx.fragment.app.q fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates to S() on the wrapped fragment's e field.
     */
    public final void execPendingTransactions() {
        this.fragment.e.S();
    }
}
