// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding build step writes for
// an app (one getter per binding-adapter class with instance methods). The app's layouts use no binding
// adapters, so it has none.
package androidx.databinding;

public interface DataBindingComponent {
}
