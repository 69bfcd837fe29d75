/*
 * Provides the member scope of a class described by its source. Function names merge the member
 * index, a parent scope, synthetic factory and listing names, and names from a synthetic-parts
 * component. Properties come from a depth-first walk over supertype edges. Candidates from outside
 * the class go through override resolution against the members already collected, and fake
 * overrides are unwrapped so that inherited properties can be grouped by their real declaration.
 * No classifiers are exposed.
 */
package unnamed

class ClassMemberScope(
    resolutionContext: ResolutionContext,
    @JvmField val classProto: ClassSource,
    @JvmField val classDescriptor: EncodedItem
) : AbstractNodeBuilder(null, resolutionContext) {
    
    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
        
        /**
         * Recursively replaces a fake override with the real declaration behind it; members of
         * other kinds are returned unchanged. Example: a fake override of two fake overrides that
         * both lead to D returns D.
         */
        @JvmStatic
        fun unwrapFakeOverride(member: OverridableMember): OverridableMember {
            val kind = member.kind()
            if (kind != CallableMember.Kind.FAKE_OVERRIDE) return member
            
            // Duplicates collapse in the set, so two paths to one declaration still succeed; zero
            // or several distinct declarations make single() throw.
            val overridden = member.overriddenMembers()
            val list = CollectionSizes.sizeOrDefault(overridden, 10).let { size ->
                ArrayList<OverridableMember>(size).also { dest ->
                    val iterator = overridden.iterator()
                    while (iterator.hasNext()) {
                        dest.add(unwrapFakeOverride(iterator.next()))
                    }
                }
            }
            
            // All overridden members must lead back to exactly one real declaration.
            return list.toMutableSet().toList().single()
        }
    }
    
    override fun findClassifier(name: Name, location: LookupSite): Route? = null
    
    override fun computeClassNames(scope: DescriptorFilter, function: Function1<Name, Boolean>?): Set<Name> = EmptySet
    
    /**
     * Returns the union of indexed method names, the parent scope's function names when a parent
     * scope exists, the synthetic names when the source has synthetic members, and names supplied
     * by the component.
     */
    override fun computeFunctionNames(scope: DescriptorFilter, function: Function1<Name, Boolean>?): Set<Name> {
        val set = memberIndex.invoke().methodNames().toMutableSet()
        val parentScope = FragmentScopes.parentScopeOf(classDescriptor)
        val set2 = parentScope?.functionNames() ?: EmptySet
        set.addAll(set2)
        
        if (classProto.hasSyntheticMembers()) {
            set.addAll(CollectionUtilsKt.listOfArray(arrayOf(SyntheticNames.FACTORY_FUNCTION, SyntheticNames.LISTING_FUNCTION)))
        }
        
        set.addAll(context.components.syntheticParts.extraFunctionNames(context, classDescriptor))
        return set
    }
    
    /**
     * The synthetic-parts component appends its generated functions for this name to the caller's
     * list.
     */
    override fun addExtraFunctions(name: Name, list: ArrayList<Any>) {
        context.components.syntheticParts.generateFunctions(context, classDescriptor, name, list)
    }
    
    override fun computeMemberIndex(): MemberIndex {
        return ClassMemberIndex(classProto, GetValueFunction.instance)
    }
    
    /**
     * Adds inherited and synthetic functions for name. Parent functions are fetched only when the
     * parent lists the name; they are resolved against set, and the result is merged back into
     * set.
     */
    override fun computeNonDeclaredFunctions(set: LinkedHashSet<Any>, name: Name) {
        val parentScope = FragmentScopes.parentScopeOf(classDescriptor)
        val set2: Set<*> = if (parentScope == null) {
            EmptySet
        } else if (parentScope.functionNames().contains(name)) {
            val function = parentScope.functionsByName as CachingStorage.MemoFunction
            (function.invoke(name) as Collection<*>).toSet()
        } else {
            EmptyList.toSet()
        }
        
        val components = context.components
        // set serves both as the current members and as the target, so resolved candidates join
        // the same LinkedHashSet without duplicates.
        set += ViewBindingUtils.resolveOverrides(
            name,
            set2,
            set,
            classDescriptor,
            components.errorReporter,
            components.checkerProvider.checker()
        )
        
        if (classProto.hasSyntheticMembers()) {
            if (name == SyntheticNames.FACTORY_FUNCTION) {
                set.add(SyntheticMembers.createFactoryFunction(classDescriptor))
            } else if (name == SyntheticNames.LISTING_FUNCTION) {
                set.add(SyntheticMembers.createListingFunction(classDescriptor))
            }
        }
    }
    
    /**
     * Collects properties with this name through a depth-first walk over supertypes and resolves
     * them against list. When list is empty, candidates are first grouped by the real declaration
     * behind each fake override, and each group is resolved separately.
     */
    override fun computeNonDeclaredProperties(name: Name, list: ArrayList<Any>) {
        val set = LinkedHashSet<Any>()
        val selector = NamedPropertySelector(name)
        
        GraphSearch.depthFirst(
            Collections2.singletonList(classDescriptor),
            TextUtils2.supertypeEdges,
            SupertypeScopeCollector(classDescriptor, set, selector)
        )
        
        if (list.isNotEmpty()) {
            val components = context.components
            list.addAll(
                ViewBindingUtils.resolveOverrides(
                    name,
                    set,
                    list,
                    classDescriptor,
                    components.errorReporter,
                    components.checkerProvider.checker()
                )
            )
        } else {
            // Group candidates by the real declaration they come from before resolving overrides.
            val groupBy = LinkedHashMap<OverridableMember, ArrayList<Any>>()
            val iterator = set.iterator()
            while (iterator.hasNext()) {
                val member = iterator.next()
                val unwrapped = unwrapFakeOverride(member as OverridableMember)
                // Example: inherited copies P1 and P2 that both unwrap to D form the single group
                // D -> [P1, P2].
                groupBy.getOrPut(unwrapped) { ArrayList<Any>() }.add(member)
            }
            
            val resultList = ArrayList<Any>()
            groupBy.entries.forEach { entry ->
                val components = context.components
                val members = ViewBindingUtils.resolveOverrides(
                    name,
                    entry.value,
                    list,
                    classDescriptor,
                    components.errorReporter,
                    components.checkerProvider.checker()
                )
                // Results are held apart and appended to list only after the loop, so list holds
                // none of the grouped results while the groups are being resolved.
                ListHelperBase.addAllTo(members, resultList)
            }
            
            list += resultList
        }
        
        // The property is added only for the synthetic property name, and only when creation
        // returns non-null.
        if (classProto.hasSyntheticMembers() && name == SyntheticNames.SYNTHETIC_PROPERTY) {
            val property = SyntheticMembers.createSyntheticProperty(classDescriptor)
            if (property != null) {
                list.add(property)
            }
        }
    }
    
    /**
     * Returns declared field names plus the names gathered from supertypes, plus the synthetic
     * property name when the source has synthetic members.
     */
    override fun computePropertyNames(scope: DescriptorFilter): Set<Name> {
        val set = memberIndex.invoke().fieldNames().toMutableSet()
        val selector = PropertyNameSelector.instance
        
        GraphSearch.depthFirst(
            Collections2.singletonList(classDescriptor),
            TextUtils2.supertypeEdges,
            SupertypeScopeCollector(classDescriptor, set, selector)
        )
        
        if (classProto.hasSyntheticMembers()) {
            set.add(SyntheticNames.SYNTHETIC_PROPERTY)
        }
        
        return set
    }
    
    override fun ownerDescriptor(): DeclarationContainer {
        return classDescriptor
    }
}
