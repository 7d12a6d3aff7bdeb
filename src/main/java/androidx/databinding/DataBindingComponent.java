package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: one getter per class holding instance
 * binding adapters. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
