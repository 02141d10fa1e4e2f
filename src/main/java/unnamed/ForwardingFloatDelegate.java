/*
 * Sends setFloatProperty calls for a DelegatingView to DelegatingView.access$1201 with the same id
 * and value. The view is also passed on to the base class.
 */
package unnamed;

public final class ForwardingFloatDelegate extends BaseFloatDelegate {
    public final DelegatingView delegate;

    public ForwardingFloatDelegate(final DelegatingView delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void setFloatProperty(final int n, final float n2) {
        DelegatingView.access$1201(this.delegate, n, n2);
    }
}
