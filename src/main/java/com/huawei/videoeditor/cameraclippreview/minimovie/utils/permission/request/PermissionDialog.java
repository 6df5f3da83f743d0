package com.huawei.videoeditor.cameraclippreview.minimovie.utils.permission.request;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hms.videoeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.videoeditor.common.network.http.ability.util.array.ArrayUtils;
import com.huawei.hms.videoeditor.common.utils.PackageUtils;
import com.huawei.hms.videoeditor.common.utils.ResUtils;
import com.huawei.hms.videoeditor.ui.R;

import app.permission.PermissionDescriptions;

import app.permission2.PermissionRequestBuilder;

/**
 * Shown when a request is not fully granted. The positive button either asks again or opens the
 * app's settings, and every route ends in finishRequest, directly or after returning from
 * Settings.
 */
public class PermissionDialog extends DialogFragment
        implements DialogInterface.OnClickListener {

    public static final String TAG = "EasyPermission_Dialog";
    /**
     * PermissionRequest to use for this request.
     */
    public final PermissionRequestBuilder permissionRequest;
    /**
     * True when the positive button opens the app's settings page.
     */
    public final boolean showSettings;

    /**
     * Used by the fragment manager when it re-creates the dialog, e.g. after a rotation. The
     * request is not kept across that, so the re-created dialog closes itself in onCreate.
     */
    public PermissionDialog() {
        permissionRequest = null;
        showSettings = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissionRequest == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Creates a new instance of {@link PermissionDialog}.
     *
     * @param requestBuilder PermissionRequest to use for this request.
     */
    public PermissionDialog(PermissionRequestBuilder requestBuilder) {
        permissionRequest = requestBuilder;
        // Settings is offered only when some permission is permanently denied and rationale is
        // enabled. Otherwise the system prompt is shown again.
        showSettings = ArrayUtils.isNotEmpty(requestBuilder.permanentlyDeniedPermissions) && requestBuilder.showRationale;
    }

    /**
     * Builds the full permission justification message.
     */
    public final String buildMessage() {
        // The intro text is followed by a blank line and then the descriptions of every requested
        // permission, not only the denied ones.
        return getString(R.string.permission_dialog_message) + System.lineSeparator()
                + System.lineSeparator() + PermissionDescriptions
                .joinDescriptions(permissionRequest.permissions);
    }

    /**
     * Returns the text of the positive button.
     */
    public final String getPositiveButtonText() {
        return showSettings ? getString(R.string.permission_settings_button)
                : getString(R.string.app_confirm);
    }

    public final void gotoPermissionSettings() {
        Log.i(TAG, "gotoPermissionSettings");
        String packageName = PackageUtils.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI opens this app's details page in Settings.
        Uri uri = Uri.parse("package:" + packageName);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 2 must match PermissionFragment.onActivityResult, which finishes the
        // request when the user comes back from Settings.
        permissionRequest.getPermissionFragment().startActivityForResult(intent, 2);
    }

    public void showDialog(FragmentManager fragmentManager) {
        Log.i(TAG, "show dialog");
        show(fragmentManager, "PermissionDialog");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.i(TAG, "dismiss");
    }

    /**
     * Callback that handles the button clicks. The positive button requests the permissions again
     * or opens the settings; any other button finishes the request.
     *
     * @param dialog dialog instance
     * @param which clicked button code
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i(TAG, "onClick, which=" + which);
        // close dialog
        dismiss();
        // request the permission, or open Settings
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The positive path returns early. finishRequest then runs later, after the new
            // request or the return from Settings.
            if (showSettings) {
                gotoPermissionSettings();
            } else {
                permissionRequest.getPermissionFragment().startRequest(permissionRequest);
            }
            return;
        }
        // call the general callback when cancelled
        permissionRequest.finishRequest();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), ResUtils.getResources(AppContext.getContext()).getIdentifier("androidhwext:style/Theme.Emui.Dialog.Alert", null, null));
        builder.setMessage(buildMessage())
                .setTitle(getString(R.string.app_permission))
                .setPositiveButton(getPositiveButtonText(), this)
                .setNegativeButton(getString(R.string.app_cancel), this)
                .setCancelable(false);
        return builder.create();
    }
}
