/*
 * Keeps one shared module, built from the descriptor named DefaultBuiltIns and set up with false
 * when created.
 */
package unnamed

class BuiltInsModule(moduleDescriptor: ModuleDescriptor) : ModuleBase(moduleDescriptor) {

    companion object {
        @JvmField
        val instance: BuiltInsModule = BuiltInsModule(ModuleDescriptor("DefaultBuiltIns")).also {
            it.setUp(false)
        }
    }
}
