package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivivel.tools.databinding.BaseToastLayoutBinding;

/**
 * A toast shown as a popup at a place the caller gives (e.g. just below the status bar); it
 * dismisses itself after two seconds.
 */
public class ToastPopup extends PopupWindow {

    private static final long SHOW_TIME = 2000;

    public ToastPopup(Context context, String text) {
        super(BaseToastLayoutBinding.inflate(LayoutInflater.from(context)).getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseToastLayoutBinding.bind(getContentView()).contentText.setText(text);
    }

    @Override
    public void showAtLocation(android.view.View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        getContentView().postDelayed(this::dismiss, SHOW_TIME);
    }
}
