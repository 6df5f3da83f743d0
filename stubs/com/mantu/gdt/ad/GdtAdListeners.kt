// Stand-in for the GDT ad wrapper com.mantu.gdt.ad (not served here): its shared listeners. No ad
// is served, so the download confirmation is never asked for.
package com.mantu.gdt.ad

import com.qq.e.comm.compliance.DownloadConfirmListener

object GdtAdListeners : DownloadConfirmListener {
    @JvmField
    val DOWNLOAD_CONFIRM_LISTENER: DownloadConfirmListener = this
    var enabled = false
}
