package androidx.databinding;

/**
 * The per-app binding component that the data binding compiler writes. This app's layouts use
 * only static binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
