package callback;

import androidx.annotation.Nullable;

import com.brivivel.tools.bean.ExtractResourceInfo;

/**
 * Hears how parsing a share link ended: the parsed media, or a failure.
 */
public interface ExtractCallback {
    void onSuccess(@Nullable ExtractResourceInfo extractResourceInfo);

    void onFailed();
}
