package velreria.base.feature.web

/**
 * The web pages' native handlers: a page's activity registers its handler while it is open.
 */
class WebBridgeManager private constructor() {

    val handlerRegistry = HandlerRegistry()

    class HandlerRegistry {
        val handlers = ArrayList<Any>()

        fun register(handler: Any) {
            if (!handlers.contains(handler)) handlers.add(handler)
        }

        fun unregister(handler: Any) {
            handlers.remove(handler)
        }
    }

    companion object {
        private val instance = WebBridgeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
