package androidx.databinding;

/**
 * The data binding compiler generates this interface in the app; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
