/*
 * Gathers the permissions to ask for, finds or creates a PermissionFragment hosted by a fragment
 * or an activity, and hands itself to it. finishRequest sorts the list into granted and denied
 * sets and reports them through the PermissionRequestCallback. request must come first, because it
 * stores the callback that finishRequest reports to. Both sets are rebuilt on each finishRequest
 * call.
 */
package app.permission2;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.permission.EasyPermissions;
import app.permission.callback.PermissionRequestCallback;

import com.huawei.hms.videoeditor.common.network.http.ability.util.array.ArrayUtils;
import com.huawei.videoeditor.cameraclippreview.minimovie.utils.permission.request.PermissionFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds and runs a permission request.
 */
public class PermissionRequestBuilder {

    public static final String TAG = PermissionConstants.PREFIX + "Builder";

    /**
     * The helper fragment is added and looked up under this tag, so later requests on the same
     * fragment manager reuse it.
     */
    public static final String FRAGMENT_TAG = "PermissionFragment";

    /**
     * The callback for asking for a permission.
     */
    public PermissionRequestCallback requestCallback;

    /**
     * The fragment the request was built from.
     */
    public Fragment fragment;

    /**
     * Fragment activity.
     */
    public FragmentActivity activity = null;

    /**
     * Whether to show the rationale, true by default.
     */
    public boolean showRationale = true;

    /**
     * Whether to show the settings, true by default.
     */
    public boolean showSettings = true;

    /**
     * The permissions to require.
     */
    public List<String> permissions = new ArrayList<>();

    /**
     * The granted permission list to the caller.
     */
    public Set<String> grantedPermissions = new HashSet<>();

    /**
     * The denied permission list to the caller.
     */
    public Set<String> deniedPermissions = new HashSet<>();

    public Set<String> otherPermissions = new HashSet<>();

    public PermissionRequestBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * getActivity() returns null for a fragment that is not attached; finishRequest tries again.
     */
    public PermissionRequestBuilder(Fragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            this.activity = fragment.getActivity();
        }
    }

    public void finishRequest() {
        Log.i(TAG, "finishRequest");
        // Clearing first stops results from an earlier request showing up in this one.
        grantedPermissions.clear();
        deniedPermissions.clear();
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }
        // Each permission lands in exactly one set, and duplicates collapse. Example: [CAMERA,
        // CAMERA, RECORD_AUDIO] with only the camera granted gives granted {CAMERA} and denied
        // {RECORD_AUDIO}.
        for (String permission : permissions) {
            if (EasyPermissions.hasPermission(activity, permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }

        if (requestCallback != null) {
            // The first argument is true only when nothing was denied. The sets are copied into
            // new lists, so the callback keeps its results when a later request clears the sets.
            requestCallback.onPermissionResult(ArrayUtils.isEmpty(deniedPermissions), new ArrayList<>(grantedPermissions), new ArrayList<>(deniedPermissions));
        } else {
            Log.e(TAG, "requestCallback is null");
        }
    }

    public final FragmentManager getFragmentManager() {
        // A fragment host takes priority; its child manager scopes the helper fragment to that
        // fragment.
        return fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    public PermissionFragment getPermissionFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment existedFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (existedFragment instanceof PermissionFragment) {
            return (PermissionFragment) existedFragment;
        } else {
            PermissionFragment permissionFragment = new PermissionFragment();
            // commitNow adds the fragment synchronously, so it is attached before it is returned;
            // AllowingStateLoss lets this run after state has been saved.
            fragmentManager.beginTransaction().add(permissionFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            return permissionFragment;
        }
    }

    public void request(List<String> permissions, PermissionRequestCallback callback) {
        Log.i(TAG, "request");
        this.requestCallback = callback;
        // On an empty list this.permissions is left unchanged, so finishRequest reports on the
        // builder's existing list, which is empty for a new builder.
        if (ArrayUtils.isEmpty(permissions)) {
            Log.e(TAG, "request permissions is null");
            finishRequest();
        } else {
            this.permissions = permissions;
            this.getPermissionFragment().F0(this);
        }
    }

    /**
     * @param showRationale whether to show the rationale
     * @return this builder
     */
    public PermissionRequestBuilder showRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    /**
     * @param showSettings whether to show the settings
     * @return this builder
     */
    public PermissionRequestBuilder showSettings(boolean showSettings) {
        this.showSettings = showSettings;
        return this;
    }
}
