/*
 * Holds a log-tag prefix and two integer request codes as interface constants.
 */
package app.permission2;

public interface PermissionConstants {

    String PREFIX = "EasyPermission_";

    int REQUEST_CODE_ONE = 1;

    int REQUEST_CODE_TWO = 2;

}
