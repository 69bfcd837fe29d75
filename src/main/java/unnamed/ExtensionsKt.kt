package unnamed

import unnamed.ProtoMessage.Extendable
import unnamed.ProtoMessage.Extension

/**
 * Retrieves the value of extension [extension] in `this` message, or null if it is not set.
 *
 * @param M the message type extended by this extension.
 * @param T the type of field which this extension represents.
 */
public fun <M : Extendable<M>, T> Extendable<M>.getExtensionOrNull(extension: Extension<M, T>): T? = if (extension in this) this[extension] else null
