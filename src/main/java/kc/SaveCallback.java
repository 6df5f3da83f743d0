package kc;

import java.io.File;

/**
 * Hears that a picture was saved to the gallery; gets the file it was saved from.
 */
public interface SaveCallback {
    void onSaved(File file);
}
