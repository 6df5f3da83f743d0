package ad.gdt

import app.util3.AdFlowChecker

/**
 * Whether ads run: the server config's ad flow list must name this package (or "all"). Every kind
 * of ad follows the same switch.
 */
object AdSwitch {

    @JvmStatic
    fun isEnabled(): Boolean = AdFlowChecker.INSTANCE.isAdAllowed()

    @JvmStatic
    fun isReady(): Boolean = isEnabled()

    @JvmStatic
    fun rewardVideoEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun bannerConfig(): Boolean = isEnabled()

    @JvmStatic
    fun splashConfig(): Boolean = isEnabled()

    @JvmStatic
    fun isAdEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isAllowed(): Boolean = isEnabled()

    @JvmStatic
    fun isAdVisible(): Boolean = isEnabled()
}
