/*
 * Creates a PermissionRequestBuilder for a Fragment or a FragmentActivity, logging each creation
 * under one tag. It also checks whether one or more permissions are currently granted through
 * ContextCompat.checkSelfPermission. The factories and the checks do not call each other.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.permission2.PermissionRequestBuilder;

public class EasyPermissions {

    public static final String TAG = "EasyPermission_";

    public static PermissionRequestBuilder createForFragment(Fragment fragment) {
        Log.i(TAG, "init");
        return new PermissionRequestBuilder(fragment);
    }

    public static PermissionRequestBuilder createForActivity(FragmentActivity act) {
        Log.i(TAG, "init");
        return new PermissionRequestBuilder(act);
    }

    // 判断是否有某个权限
    public static boolean hasPermission(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty list returns true. The loop stops at the first permission that is not granted, and
     * a null list throws NullPointerException.
     */
    public static boolean hasPermissions(Context context, List<String> perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
