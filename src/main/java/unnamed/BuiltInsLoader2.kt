/*
 * Builds one shared serializer protocol for built-ins files and maps a package name to the
 * resource path of its built-ins file. The protocol gets an extension registry with every
 * BuiltInsProtoBuf extension already registered, followed by twelve extension descriptors.
 */
package unnamed

/**
 * Adds no behaviour of its own: every constructor argument is passed unchanged, in the same order,
 * to SerializerExtensionProtocol.
 */
class BuiltInsProtocol(
    extensionRegistry: ExtensionRegistryLite,
    firstExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    secondExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    thirdExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    fourthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    fifthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    sixthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    seventhExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    eighthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    ninthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    tenthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    eleventhExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
    twelfthExtension: GeneratedMessageLite.GeneratedExtension<*, *>,
) : SerializerExtensionProtocol(
    extensionRegistry,
    firstExtension,
    secondExtension,
    thirdExtension,
    fourthExtension,
    fifthExtension,
    sixthExtension,
    seventhExtension,
    eighthExtension,
    ninthExtension,
    tenthExtension,
    eleventhExtension,
    twelfthExtension,
) {

    companion object {
        /**
         * The registry is filled inside also, before the constructor receives it. The twelve
         * descriptors are matched by position, so swapping any two (note that c_3 comes before b_3
         * and i before h) changes which slot each one fills.
         */
        @JvmField
        val INSTANCE =
            BuiltInsProtocol(
                ExtensionRegistryLite().also { BuiltInsProtoBuf.registerAllExtensions(it) },
                BuiltInsProtoBuf.a,
                BuiltInsProtoBuf.c_3,
                BuiltInsProtoBuf.b_3,
                BuiltInsProtoBuf.d,
                BuiltInsProtoBuf.e,
                BuiltInsProtoBuf.f,
                BuiltInsProtoBuf.g,
                BuiltInsProtoBuf.i,
                BuiltInsProtoBuf.h,
                BuiltInsProtoBuf.j,
                BuiltInsProtoBuf.k,
                BuiltInsProtoBuf.l,
            )

        /**
         * Dots become slashes and the last name segment becomes the file name. For example,
         * kotlin.collections maps to kotlin/collections/collections.kotlin_builtins. The root name
         * uses default-package.kotlin_builtins as its file name.
         */
        @JvmStatic
        fun BuiltInsFilePath(fqName: FqName): String =
            StringBuilder()
                .append(fqName.asString().replace('.', '/'))
                .append('/')
                .append((if (fqName.isRoot) "default-package" else fqName.shortName().asString()) + ".kotlin_builtins")
                .toString()
    }
}
