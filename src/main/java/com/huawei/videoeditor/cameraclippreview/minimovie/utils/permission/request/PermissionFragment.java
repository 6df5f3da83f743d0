/*
 * Runs one runtime permission request for a PermissionRequestBuilder. startRequest stores the
 * builder and asks the system for its permissions with request code 1. The answer is sorted into
 * the builder's granted, denied and permanently denied sets. If not every permission was granted
 * and the builder asks for settings, a PermissionDialog is shown; otherwise the request is
 * finished. Request code 2 belongs to the settings page that the dialog opens, and coming back
 * from it finishes the request. Both callbacks use permissionRequest, so startRequest must run
 * first.
 */
package com.huawei.videoeditor.cameraclippreview.minimovie.utils.permission.request;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.permission2.PermissionRequestBuilder;

public class PermissionFragment extends Fragment {

    public static final String TAG = "EasyPermission_Fragment";
    public PermissionRequestBuilder permissionRequest;

    public final void handlePermissionResult(@NonNull String[] permissions,
                                        @NonNull int[] grantResults) {
        // clear this for onRequestPermissionsResult
        permissionRequest.grantedPermissions.clear();
        // grantResults is read by the same index, so it must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // permission granted
                permissionRequest.grantedPermissions.add(permission);
                permissionRequest.deniedPermissions.remove(permission);
                permissionRequest.permanentlyDeniedPermissions.remove(permission);
            } else {
                // permission denied
                if (shouldShowRequestPermissionRationale(permission)) {
                    permissionRequest.deniedPermissions.add(permission);
                } else {
                    permissionRequest.permanentlyDeniedPermissions.add(permission);
                    permissionRequest.deniedPermissions.remove(permission);
                }
            }
        }
        // Only grants from this round count, because the granted set was just cleared. For
        // example, 3 requested and 2 granted gives false.
        boolean allGranted = permissionRequest.grantedPermissions.size() == permissionRequest.permissions.size();
        if (!allGranted && permissionRequest.showSettings) {
            // show the EasyPermission dialog
            Log.i(TAG, "need show PermissionDialog");
            new PermissionDialog(permissionRequest)
                    .showDialog(getFragmentManager());
        } else {
            permissionRequest.finishRequest();
        }
    }

    public void startRequest(PermissionRequestBuilder builder) {
        Log.i(TAG, "request now");
        permissionRequest = builder;
        // Code 1 is the one that onRequestPermissionsResult accepts.
        requestPermissions(permissionRequest.permissions.toArray(new String[builder.permissions.size()]), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the code PermissionDialog uses to open the app settings. The request finishes
        // whatever the result code is, without checking the permissions again.
        if (requestCode == 2) {
            permissionRequest.finishRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
        if (requestCode == 1) {
            handlePermissionResult(permissions, grantResults);
        }
    }
}
