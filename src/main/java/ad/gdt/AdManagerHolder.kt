package ad.gdt

/**
 * Hands out the ad engine of a network by name; one engine per name for the whole process.
 */
object AdManagerHolder {

    private val engines = HashMap<String, AdEngine>()

    @JvmStatic
    fun getEngine(name: String): AdEngine = synchronized(engines) {
        engines.getOrPut(name) {
            when (name) {
                "gdt" -> GdtEngine()
                else -> throw IllegalArgumentException("No ad engine named $name")
            }
        }
    }
}
