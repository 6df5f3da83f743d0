/*
 * Opens other installed apps from the application context. One method starts a package's default
 * launch activity, the other starts a fixed activity class in a fixed package. Both show a short
 * toast instead when the installed check fails.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import com.brivivel.tools.MYApplication;

public class AppLauncher {
    /**
     * 启动指定的 App
     *
     * @param packageName 包名
     */
    public static void launchPackage(String packageName) {
        Context context = MYApplication.getInstance();
        if (PackageUtil.isPackageInstalled(context, packageName)) {
            Intent taobaoIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package has no launcher activity, so
            // nothing starts and no toast is shown.
            if (taobaoIntent == null) {
                return;
            }
            // setFlags replaces any flags the launch intent already had. NEW_TASK is required when
            // an activity is started from a context that is not an Activity.
            taobaoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(taobaoIntent);
        } else {
            ToastHelper.INSTANCE.showToastMessage("请先安装客户端", 0);
        }
    }

    /**
     * 启动淘宝的 App
     */
    public static void launchTaobao() {
        Context context = MYApplication.getInstance();
        if (PackageUtil.isPackageInstalled(context, "com.taobao.taobao")) {
            Intent taobaoIntent = new Intent();
            taobaoIntent.setAction("Android.intent.action.VIEW");
            taobaoIntent.setClassName("com.taobao.taobao", "com.taobao.tao.homepage.MainActivity3");
            taobaoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(taobaoIntent);
        } else {
            ToastHelper.INSTANCE.showToastMessage("请先安装淘宝客户端", 0);
        }
    }
}
