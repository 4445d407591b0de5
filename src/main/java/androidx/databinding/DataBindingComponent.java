package androidx.databinding;

/**
 * The app's data-binding component. The data-binding compiler generates it for each app; this app binds no
 * adapters through a component, so it is empty.
 */
public interface DataBindingComponent {
}
