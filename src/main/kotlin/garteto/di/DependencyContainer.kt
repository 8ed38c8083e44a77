package garteto.di

/** Hands out instances by type, each from the provider registered for it. */
class DependencyContainer {
    private val providers = HashMap<Class<*>, InstanceProvider>()

    fun register(type: Class<*>, provider: InstanceProvider) {
        providers[type] = provider
    }

    /**
     * Null for an unregistered type; cast throws ClassCastException when a provider returns
     * another type.
     */
    fun <T> get(type: Class<T>): T? = providers[type]?.provide(this)?.let(type::cast)
}

/** Makes or hands over the instance of one type. */
interface InstanceProvider {
    fun provide(container: DependencyContainer): Any
}
