/*
 * Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (not served here): only
 * what viewbinding/ViewBindingInflater.kt uses, the binding's lifecycle owner.
 */
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private LifecycleOwner lifecycleOwner;

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
