package androidx.databinding;

/**
 * The component interface that data binding generates for each app, with one getter per class of
 * static binding adapters. The app declares no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
