// Stand-in for the Tencent GDT ads SDK (not served here): the listener that confirms an ad's app
// download. No ad is served, so no download is ever asked for and the SDK calls nothing on it.
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
