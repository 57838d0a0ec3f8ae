package androidx.databinding;

// What the data-binding compiler generates for the app: the component interface with a getter per
// instance binding adapter. All of this app's adapters are static, so it is empty.
public interface DataBindingComponent {
}
