/*
 * Subclasses ConfigBase and adds only a named, empty companion object.
 */
package unnamed

class ConfigHolder : ConfigBase() {

    companion object SettingsKey
}
