/*
 * Offers three ways to widen spacing in a TextView. The first sets the view's letter spacing (API
 * 21 and up). The second inserts a space between every character and attaches a SpacingSpan, built
 * from the spacing value, to each inserted space. The third attaches one SpacingSpan, built from a
 * pixel value, over all but the last character of the existing text.
 */
package app.util3;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.brivivel.tools.widget.SpacingSpan;

/**
 * 文字间距工具类
 */
public class TextSpacing {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void applyLetterSpacing(TextView textView, float spacingMultiplie) {
        if (textView != null) {
            textView.setLetterSpacing(spacingMultiplie);
        }
    }

    public static void applySpacedCharacters(TextView textView, float spacing) {
        // Returns without change for a null view, empty text or a spacing of exactly 0.
        if (textView == null || TextUtils.isEmpty(textView.getText()) || 0f == spacing) {
            return;
        }
        // toString drops any existing spans, and the view receives the spaced copy, so a second
        // call spaces out the already inserted spaces too. For example, "abc" becomes "a b c".
        char[] chars = textView.getText().toString().toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (char c : chars) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuilder.append(" ");
            }
            stringBuilder.append(c);
        }
        SpannableString finalText = new SpannableString(stringBuilder.toString());
        if (stringBuilder.toString().length() > 1) {
            // The odd indices are exactly the inserted spaces: "a b c" has length 5, so spans
            // cover index 1 and index 3.
            for (int i = 1; i < stringBuilder.toString().length(); i += 2) {
                finalText.setSpan(new SpacingSpan(spacing), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(finalText);
    }


    public static void applyLetterSpacingCompat(TextView textView, float multiplier) {
        // Delegates directly, so it carries the same API 21 requirement for setLetterSpacing.
        applyLetterSpacing(textView, multiplier);
    }


    public static void applyOffsetSpacing(TextView textView, int px) {
        // textView must not be null here, since getText is called on it without a check.
        if (TextUtils.isEmpty(textView.getText())) {
            return;
        }
        SpannableString finalText = new SpannableString(textView.getText());
        // The span ends at length - 1, so for "abcd" it covers "abc" and leaves the last character
        // outside.
        finalText.setSpan(new SpacingSpan(px), 0, textView.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(finalText);

    }
}
