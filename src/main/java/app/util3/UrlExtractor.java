/*
 * Returns the first substring of text that matches Android's WEB_URL pattern, or null when none
 * matches.
 */
package app.util3;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlExtractor {
    public static String extractUrl(String text) {
        Pattern urlPattern = Patterns.WEB_URL;
        Matcher matcher = urlPattern.matcher(text);
        if (matcher.find(0)) {
            return matcher.group(0);
        }
        return null;
    }
}
