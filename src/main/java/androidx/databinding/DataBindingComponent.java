package androidx.databinding;

/**
 * The app's binding component. Its layouts use only static binding adapters, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
