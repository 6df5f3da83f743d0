package kc;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The toolbar a screen shows: its title and the text or image on its right.
 */
public interface TitleBarView {

    void setToolbarTitle(String title);

    void setRightText(String content);

    TextView getRightTextView();

    ImageView getRightImageView();

    void setRightImageResource(int resId);
}
