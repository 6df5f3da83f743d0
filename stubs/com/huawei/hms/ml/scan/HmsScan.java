/*
 * Stand-in for Huawei Scan Kit's HmsScan (not served here): a decoded code, its format and text.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;

    public final int scanType;
    public final String originalValue;

    public HmsScan(int scanType, String originalValue) {
        this.scanType = scanType;
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
