/*
 * Declares turning a text into a video, reported through a TextVideoListener.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

public interface TextVideoGenerator {
    void generateTextVideo(@NotNull String text, @NotNull TextVideoGeneratorImpl.TextVideoListener listener);
}
