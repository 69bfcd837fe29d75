/*
 * Builds a fixed set of rendering presets once, when the companion is initialized.
 * PresetBuilder.build gives each configuration lambda a fresh PresetSpec, marks the spec sealed
 * once the lambda returns and wraps it in a FormatPreset. Only three of those presets are exposed
 * as fields. ParameterFormatter describes how a parameter list is written into a StringBuilder,
 * and its DEFAULT writes the brackets and separators.
 */
package unnamed

abstract class FormatPresets {
    companion object {
        /**
         * Renders every modifier except annotations, and all other options keep the spec's
         * defaults.
         */
        @JvmField
        val PLAIN_PRESET: FormatPreset
        /**
         * Uses short classifier names and shows only non-synthesized parameter names.
         */
        @JvmField
        val COMPACT_PRESET: FormatPreset
        /**
         * Uses debug mode, fully qualified classifier names and every modifier.
         */
        @JvmField
        val FULL_PRESET: FormatPreset

        init {
            // Presets that are built here but not kept
            PresetBuilder.build { c -> c.hideDefinedIn() }
            PresetBuilder.build { c ->
                c.hideDefinedIn()
                c.setModifiers(EmptyModifiers)
            }
            PresetBuilder.build { c ->
                c.hideDefinedIn()
                c.setModifiers(EmptyModifiers)
                c.hideSupertypes()
            }
            PresetBuilder.build { c ->
                c.setModifiers(EmptyModifiers)
                c.setClassifierNamePolicy(ClassifierNamePolicy.ShortNames)
                c.setParameterNamePolicy(ParameterNamePolicy.ONLY_NON_SYNTHESIZED)
            }
            PresetBuilder.build { c ->
                c.hideDefinedIn()
                c.setModifiers(EmptyModifiers)
                c.setClassifierNamePolicy(ClassifierNamePolicy.ShortNames)
                c.hideTypeParameters()
                c.setParameterNamePolicy(ParameterNamePolicy.NONE)
                c.receiverAfterName()
                c.renderCompanionName()
                c.hideSupertypes()
                c.startFromName()
            }
            // The three vals have no initializers, so each must be assigned exactly once inside
            // this init block.
            PLAIN_PRESET = PresetBuilder.build { c -> c.setModifiers(RenderModifier.ALL_EXCEPT_ANNOTATIONS) }
            PresetBuilder.build { c -> c.setModifiers(RenderModifier.ALL) }
            COMPACT_PRESET = PresetBuilder.build { c ->
                c.setClassifierNamePolicy(ClassifierNamePolicy.ShortNames)
                c.setParameterNamePolicy(ParameterNamePolicy.ONLY_NON_SYNTHESIZED)
            }
            FULL_PRESET = PresetBuilder.build { c ->
                c.enableDebugMode()
                c.setClassifierNamePolicy(ClassifierNamePolicy.FullyQualified)
                c.setModifiers(RenderModifier.ALL)
            }
            PresetBuilder.build { c ->
                c.useHtml()
                c.setModifiers(RenderModifier.ALL)
            }
        }
    }

    object PresetBuilder {
        @JvmStatic
        fun build(builder: (PresetScope) -> Unit): FormatPreset {
            val _c = PresetSpec()
            builder(_c)
            // Sealing happens only after the lambda has run, so all configuration belongs inside
            // the lambda.
            _c.sealed = true
            return FormatPreset(_c)
        }
    }

    interface ParameterFormatter {
        fun appendSeparator(param: ItemEntry, index: Int, count: Int, sb: StringBuilder)
        fun appendOpen(sb: StringBuilder)
        fun appendClose(sb: StringBuilder)
        fun appendParameter(param: ItemEntry, sb: StringBuilder)

        object DEFAULT : ParameterFormatter {
            override fun appendSeparator(param: ItemEntry, index: Int, count: Int, sb: StringBuilder) {
                // Writes ", " after every parameter but the last: with count 3, indices 0 and 1
                // get a separator and index 2 does not.
                if (index != count - 1) sb.append(", ")
            }
            override fun appendOpen(sb: StringBuilder) { sb.append("(") }
            override fun appendClose(sb: StringBuilder) { sb.append(")") }
            // Writes nothing for the parameter itself.
            override fun appendParameter(param: ItemEntry, sb: StringBuilder) {}
        }
    }
}
