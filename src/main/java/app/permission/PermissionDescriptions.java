/*
 * Maps permission names to pairs of string resource ids, turns one pair into display text, and
 * joins the texts for a list of permissions. Storage read and write share one pair. That makes
 * their texts identical, and joinDescriptions merges them into one line.
 */
package app.permission;

import android.Manifest;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.videoeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.videoeditor.common.network.http.ability.util.array.ArrayUtils;
import com.huawei.hms.videoeditor.common.utils.ResUtils;
import com.huawei.hms.videoeditor.common.utils.StringUtils;
import com.huawei.hms.videoeditor.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionDescriptions {

    public static final String TAG = "EasyPermission_Helper";

    /**
     * In each pair, first is the template resource and second is the resource whose string is
     * passed to it as the single format argument.
     */
    public static final Map<String, Pair<Integer, Integer>> descriptions;

    static {
        descriptions = new HashMap<>();

        descriptions.put(Manifest.permission.READ_EXTERNAL_STORAGE, new Pair<>(R.string.permission_storage_name, R.string.permission_storage_description));
        descriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Pair<>(R.string.permission_storage_name, R.string.permission_storage_description));
        descriptions.put(Manifest.permission.RECORD_AUDIO, new Pair<>(R.string.permission_microphone_name, R.string.permission_microphone_description));

    }

    /**
     * A permission with no entry in the map returns null rather than an empty string.
     */
    public static String getDescription(String permission) {
        Pair<Integer, Integer> descriptionsId = descriptions.get(permission);
        if (descriptionsId != null) {
            return ResUtils.getString(AppContext.getContext(), descriptionsId.first, new Object[]{ResUtils.getString(AppContext.getContext(), descriptionsId.second)});
        }
        return null;
    }

    public static String joinDescriptions(List<String> permissions) {
        // A list that ArrayUtils.isEmpty treats as empty is logged and returns null.
        if (ArrayUtils.isEmpty(permissions)) {
            Log.e(TAG, "getPermissionDescription permissions is null");
            return null;
        }

        List<String> joinDescription = new ArrayList<>();
        for (String permission : permissions) {
            String description = getDescription(permission);
            // Empty texts and repeats are skipped, and first-seen order is kept. Example: read
            // storage, write storage and record audio give two lines, storage then microphone.
            if (StringUtils.isNotEmpty(description) && !joinDescription.contains(description)) {
                joinDescription.add(description);
            }
        }

        // If no permission had a known description, the result is null, not an empty string.
        if (ArrayUtils.isEmpty(joinDescription)) {
            Log.e(TAG, "getPermissionDescription descriptions is null");
            return null;
        }

        StringBuilder descriptionLine = new StringBuilder();
        int size = joinDescription.size();
        for (int i = 0; i < size; i++) {
            descriptionLine.append(joinDescription.get(i));
            // The separator goes only between entries, so there is none after the last line.
            if (i < size - 1) {
                descriptionLine.append(System.lineSeparator());
            }
        }
        return descriptionLine.toString();
    }
}
