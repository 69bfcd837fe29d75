/*
 * Collects, into a caller-supplied set, the classes declared in a descriptor scope that list a
 * given base class among their direct supertypes, optionally walking nested class scopes
 * recursively. Each declaration whose needsLookup() is true is re-resolved by name through the
 * scope, with type aliases followed to their class. The LinkedHashSet keeps first-found order and
 * drops classes reached twice.
 */
package unnamed

class ClassDescriptorUtils : ValueCodec() {

    companion object {

        // Adds every class of the scope that has baseClass among its supertypes;
        // with collectNested set, nested scopes are searched as well.
        @JvmStatic
        fun collectSubclasses(
            baseClass: ClassInfo?,
            result: LinkedHashSet<ClassInfo>,
            scope: DescriptorScope,
            collectNested: Boolean,
        ) {
            for (declaration in ScopeLookup.Defaults.contributedDescriptors(scope, KindFilter.CLASSES, 2)) {
                if (declaration is ClassInfo) {
                    var candidate: ClassInfo? = declaration
                    // Such declarations are swapped for whatever the scope returns under the same
                    // name; a name resolving to neither a class nor a type alias is skipped.
                    if (declaration.needsLookup()) {
                        val name = declaration.getName()
                        val classifier = scope.getClassifier(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS)
                        candidate = if (classifier is ClassInfo) {
                            classifier
                        } else if (classifier is TypeAliasInfo) {
                            classifier.resolveClass()
                        } else {
                            null
                        }
                    }
                    if (candidate == null) {
                        continue
                    }
                    // This check runs only once a candidate exists, so a null baseClass with an
                    // empty scope returns without reporting.
                    if (baseClass == null) {
                        DescriptorUtil.reportNull(27)
                        throw NullPointerException()
                    }
                    DescriptorUtil.counter
                    for (supertype in candidate.typeInfo().supertypes()) {
                        // Compares against original() of the base class; the break adds the
                        // candidate once even if several supertypes match.
                        if (DescriptorUtil.hasClassifier(supertype, baseClass.original())) {
                            result.add(candidate)
                            break
                        }
                    }
                    // Recursion enters every candidate's inner scope, matched or not, so depth
                    // follows class nesting.
                    if (collectNested) {
                        val innerScope = candidate.innerScope()
                        collectSubclasses(baseClass, result, innerScope, collectNested)
                    }
                }
            }
        }
    }

}
