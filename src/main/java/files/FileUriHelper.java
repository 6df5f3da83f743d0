package files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file:// URI into a content:// URI of the given FileProvider authority.
 */
public final class FileUriHelper {

    private FileUriHelper() {
    }

    public static Uri toContentUri(Context context, String fileUri, String authority) {
        return FileProvider.getUriForFile(context, authority, new File(Uri.parse(fileUri).getPath()));
    }
}
