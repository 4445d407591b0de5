package app.playback

/** The player's feature modules, one instance of each. */
object ModuleManager {
    val modules: Map<Class<*>, Any> = mapOf(SharedPrefModule::class.java to SharedPrefModule())

    inline fun <reified T> getFeatureModule(): T? = modules[T::class.java] as? T
}
