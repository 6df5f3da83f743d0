/*
 * Keeps the attached view together with a Context derived from it. attach stores the view and then
 * resolves the context, and detach clears both. The methods are annotated for the UI thread, and
 * the context stays null whenever getContext2 cannot recognize the view's kind.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

public class BasePresenter<V extends MessageView> {
    public V view;
    public Context context;

    /**
     * A Fragment yields its host activity, which is null while it is not attached. Activities,
     * Views and Dialogs yield their own context. Any other view type gives null.
     */
    public Context getContext2() {
        if (getView() instanceof Fragment) {
            return ((Fragment) getView()).getActivity();
        } else if (getView() instanceof Activity) {
            return (Activity) getView();
        } else if (getView() instanceof View) {
            return ((View) getView()).getContext();
        } else if (getView() instanceof Dialog) {
            return ((Dialog) getView()).getContext();
        } else {
            return null;
        }
    }

    @Nullable
    @UiThread
    public V getView() {
        return view;
    }

    @UiThread
    public void attach(V view) {
        this.view = view;
        // The context is resolved once here. detach clears both the view and the context.
        this.context = getContext2();
    }

    @UiThread
    public void detach() {
        if (view != null) {
            view = null;
        }
        context = null;
    }
}
