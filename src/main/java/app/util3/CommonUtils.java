/*
 * Collects static helpers that share one application Context: init stores it and getAppContext
 * hands it out, and launchMiniProgram depends on it, so init must run first. The other helpers
 * turn build properties into a repeatable UUID string, format distances and decimals, and build
 * default nicknames. Two of them open external apps, one through an Intent and one through the
 * WeChat OpenSDK, and show a toast through ToastHelper when the app is missing.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.UUID;

/**
 * 通用工具
 */
public class CommonUtils {

    public static Context appContext;

    public static Context getAppContext() {
        // Throws instead of returning null when init has not run yet.
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so passing an Activity does
        // not keep that Activity in the static field.
        appContext = context.getApplicationContext();
    }

    public CommonUtils() {
        // Throws on construction, so the class is used only through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取用户默认昵称
     */
    public static String generateRandomName() {
        char[] data = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
                'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        StringBuilder nameStringBuilder = new StringBuilder();
        nameStringBuilder.append("用户");

        // Appends six characters, each drawn on its own from the 36 in data, giving a result
        // shaped like 用户k3x09a.
        for (int i = 0; i < 6; i++) {
            int a = new Random().nextInt(36);
            if (a >= 36) {
                a = 35;
            }
            nameStringBuilder.append(data[a]);
        }

        return nameStringBuilder.toString();
    }

    /**
     * 获取地区显示名：都为空返回空串，只有省时返回省，否则返回市
     */
    public static String getAreaName(String province, String city) {
        // TextUtils.isEmpty treats null like an empty string, so (null, "B") gives "B" and ("A",
        // null) gives "A". When both are set, the city wins.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            return "";
        }
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            return province;
        }
        return city;
    }

    /**
     * Device ID
     *
     * @return Device ID
     */
    public static String getDeviceKey() {
        return getDeviceId();
    }

    /**
     * 用手Q打开对应key的二维码页面
     */
    public static void launchQqQr(String key, Context context) {
        Intent intent = new Intent();
        // The key is appended at the end of the URI without further escaping, because the query
        // value before it is already percent-encoded.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // If no installed app handles the URI, startActivity throws and the user sees a toast
            // instead of a crash.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.INSTANCE.showToastMessage("未安装手Q或安装的版本不支持，请先安装软件", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Format the distance
     *
     * @param distance The distance
     * @return Formatted
     */
    public static String formatDistance(double distance) {
        // formatDecimal first clamps the value and rounds it to two places. Its text may use a
        // comma as the decimal separator in some locales, so the comma becomes a dot before
        // parsing; the pattern has no grouping, so no other comma can appear.
        String formatDistance = formatDecimal(distance);
        double formatDecimal = Double.parseDouble(formatDistance.replace(',', '.'));
        // Values above 20 are replaced by a random value from 10 to 20. For example, 35.0 may give
        // 14.27km, while 3.5 gives 3.50km and 0.02 gives 0.10km.
        if (formatDecimal > 20) {
            double randomNormScore = Math.random() * 10 + 10;
            return formatDecimal(randomNormScore) + "km";
        } else {
            return formatDecimal(formatDecimal) + "km";
        }
    }

    /**
     * Get the device's unique ID
     *
     * @return The device's unique ID
     */
    public static String getDeviceId() {
        String s = "";
        // Each Build field adds one digit, its length modulo 10: a 9-letter MODEL adds '9' and a
        // 12-letter one adds '2', giving seven digits after the "35" prefix.
        s += Build.BOARD.length() % 10;
        s += Build.BRAND.length() % 10;
        s += Build.CPU_ABI.length() % 10;
        s += Build.DEVICE.length() % 10;
        s += Build.MANUFACTURER.length() % 10;
        s += Build.MODEL.length() % 10;
        s += Build.PRODUCT.length() % 10;
        s = "35" + s;
        String serial = null;
        try {
            // SERIAL is read by reflection. The hash of the digit string fills the high half of
            // the UUID and the serial's hash fills the low half, so the same device values give
            // the same id on every call.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(s.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // Any failure, such as a missing field or a null value whose toString throws, falls
            // back to a fixed low half so that an id is still returned.
            return new UUID(s.hashCode(), -905839116).toString();
        }
    }

    /**
     * Format the two-bit decimal
     *
     * @param distance Decimal
     * @return Two-bit decimal
     */
    public static String formatDecimal(double distance) {
        // Anything under 0.1, negatives included, is raised to 0.1, so 0.05 and -3 both give
        // "0.10". The "#0.00" pattern keeps at least one integer digit and exactly two decimals,
        // so 1234.5 gives "1234.50"; it uses the default locale and half-even rounding.
        if (distance < 0.1) {
            distance = 0.1;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(distance);
    }


    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // 应用的APP_ID
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        // The third argument asks the SDK to check the app signature. The method only reports
        // whether WeChat is installed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    /**
     * 启动微信小程序页面
     */
    public static void launchMiniProgram(String userName, String path) {
        Context context = getAppContext();
        // Uses the stored application Context, so init must have run. When WeChat is absent, it
        // stops with a toast before any request is built.
        if (!isWeChatInstalled(context)) {
            ToastHelper.INSTANCE.showToastMessage("请先安装微信～", Toast.LENGTH_SHORT);
            return;
        }

        // 应用的APP_ID
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, APP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // User name (ID) of the mini program to be launched
        // An empty or null path leaves req.path at its default value.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        // Send requests
        wxApi.sendReq(req);
    }

    /**
     * 去掉小数末尾多余的"0"
     *
     * @param s 待处理参数
     * @return 返回去零后结果
     */
    public static String trimZeros(String s) {// 使用正则表达式
        // Only strings with a dot after the first character are changed, so "100" stays "100" and
        // ".50" is left as it is. The anchored pattern removes every trailing zero: "12.500"
        // becomes "12.5", and "3.000" becomes "3." and then "3". A null s throws.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }
}
