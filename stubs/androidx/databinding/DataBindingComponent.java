// Stand-in for the androidx data binding runtime (not served): the component handed to generated mappers.
package androidx.databinding;

public interface DataBindingComponent {
}
