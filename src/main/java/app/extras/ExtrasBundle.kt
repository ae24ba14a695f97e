package app.extras

/**
 * Starts as a copy of the given extras' map, so later changes here do not touch the source map.
 */
class ExtrasBundle(initialExtras: BaseExtras = ExtrasDefaults) : BaseExtras() {

    init {
        // 将 initialExtras 中的所有内容复制到当前 extras
        map.putAll(initialExtras.map)
    }
}
