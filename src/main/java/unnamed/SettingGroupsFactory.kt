/*
 * Builds a scope's full member list: its own property descriptors plus members inherited from the
 * containing class's supertypes. Declarations gathered from every supertype are grouped first by
 * name, then by whether they are properties. Each group goes to the override resolver together
 * with this scope's own properties of that name. The resolver's callback collects the resulting
 * descriptors into a shared list, which is appended after the scope's own descriptors.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SettingGroupsFactory(private val memberScope: MemberScopeBase) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The scope's own properties. They are both the first part of the result and the pool
        // searched for same-named properties below.
        val result: List<PropertyDeclaration> = memberScope.computeDescriptors()
        // Filled only by the DescriptorsCallback passed to each resolveOverrides call.
        val thisDescriptors = ArrayList<MemberDescriptor>(3)
        val substitutedSupertypes: Iterable<TypeSubstitutor> =
            memberScope.containingClass.getTypeConstructor().getSupertypes()

        // Every supertype's descriptors are pooled into one list before any grouping, so members
        // of the same name from different supertypes end up in one group.
        val fromSpecialSupertypes = ArrayList<Any?>()
        for (subtype in substitutedSupertypes) {
            ListHelperBase.addAll(
                ScopeDescriptors.DEFAULT.collectDescriptors(subtype.getRegion(), null, 3),
                fromSpecialSupertypes
            )
        }

        val declarationsOfThis = ArrayList<NamedDeclaration>()

        // Anything that is not a NamedDeclaration is dropped here, since grouping needs a name.
        for (o in fromSpecialSupertypes) {
            if (o is NamedDeclaration) declarationsOfThis.add(o)
        }

        // LinkedHashMap keeps names in first-seen order, so resolution runs, and the callback
        // appends, in the order the supertypes produced them.
        val declarationsByThisName = LinkedHashMap<Name, MutableList<NamedDeclaration>>()

        for (declaration in declarationsOfThis) {
            val name = declaration.getName()
            var declarationsWithSameName = declarationsByThisName[name]
            if (declarationsWithSameName == null) {
                declarationsWithSameName = ArrayList()
                declarationsByThisName[name] = declarationsWithSameName
            }
            declarationsWithSameName.add(declaration)
        }

        // For example, two inherited properties named x and one function named x give the groups
        // {true: [p1, p2], false: [f]} under x. That makes two resolveOverrides calls for x.
        for ((name, namedDeclarations) in declarationsByThisName) {
            // Split the declarations of one name into properties and everything else.
            val declarationsByKind = LinkedHashMap<Boolean, MutableList<NamedDeclaration>>()
            for (declaration in namedDeclarations) {
                val isProperty = declaration is PropertyDeclaration
                var sameKind = declarationsByKind[isProperty]
                if (sameKind == null) {
                    sameKind = ArrayList()
                    declarationsByKind[isProperty] = sameKind
                }
                sameKind.add(declaration)
            }
            for ((isPropertyName, overriddenDeclarations) in declarationsByKind) {
                // Only property groups are matched against this scope's own properties by name.
                // Every other kind is resolved with an empty list of own members.
                val propertyName: Collection<PropertyDeclaration> = if (isPropertyName) {
                    val matching = ArrayList<PropertyDeclaration>()
                    for (property in result) {
                        if (property.getName() == name) {
                            matching.add(property)
                        }
                    }
                    matching
                } else {
                    emptyList()
                }

                OverrideUtil.DEFAULT.resolveOverrides(
                    name,
                    overriddenDeclarations,
                    propertyName,
                    memberScope.containingClass,
                    DescriptorsCallback(thisDescriptors, memberScope)
                )
            }
        }

        // Own properties come first, followed by the compacted list of resolved inherited
        // descriptors.
        return result + FlowUtil.compactList(thisDescriptors)
    }
}
