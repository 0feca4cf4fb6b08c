/*
 * Stand-in for the data-binding runtime's ViewDataBinding (not served): a binding holds the root
 * view of its layout. The binding classes are written by hand as the compiler would make them.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
