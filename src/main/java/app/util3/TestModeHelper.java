package app.util3;

/**
 * Facts about this build that the ad and test switches read.
 */
public final class TestModeHelper {

    /**
     * The tag this build goes by in the server's ad flow list: its application id.
     */
    public static String getPackageTag() {
        return CommonUtils.getAppContext().getPackageName();
    }
}
