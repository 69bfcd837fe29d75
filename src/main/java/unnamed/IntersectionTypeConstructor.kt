/*
 * Models an intersection as a type constructor with no parameters and no declaration, whose
 * supertypes are its member types. A LinkedHashSet drops duplicates and keeps insertion order for
 * the first-classifier lookup, while equality and hash ignore order. createType builds the type
 * with a refinement callback that rebuilds the constructor over refined members.
 */
package unnamed

class IntersectionTypeConstructor(collection: Collection<TypeNode>) : TypeConstructorBase, IntersectionTypeMarker {
	val types: LinkedHashSet<TypeNode>
	val hash: Int
	var alternativeType: TypeNode? = null

	init {
		collection.isEmpty()
		types = LinkedHashSet(collection)
		// Computed once. A Set hash sums its element hashes, so equal sets in any order get the
		// same value.
		hash = types.hashCode()
	}

	override fun getParameters(): List<TypeMapping> = emptyList()

	override fun getSupertypes(): Collection<TypeNode> = types

	override fun isDenotable(): Boolean = false

	override fun getDeclaration(): DeclarationRef? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IntersectionTypeConstructor) return false
		return types == other.types
	}

	override fun hashCode(): Int {
		return hash
	}

	override fun getFirstClassifier(): ClassifierInfo {
		// Uses the first inserted member. An empty set makes first() throw NoSuchElementException.
		return types.first().getConstructor().getFirstClassifier()
	}

	fun createType(): SimpleTypeRef {
		return TypeFactory.createSimpleType(
			/* attributes = */ TypeAttributeSet.EMPTY,
			/* constructor = */ this,
			/* arguments = */ emptyList(),
			/* nullable = */ false,
			/* memberScope = */ ScopeFactory.create(
				/* message = */ "member scope for intersection type",
				/* types = */ types,
			)
		) { refiner: TypeRefiner ->
			types.map { it.refine(refiner) }.let {
				var intersectionTypeConstructor: IntersectionTypeConstructor? = null
				// An empty refined list keeps this constructor. Otherwise a new one is built and
				// given the refined alternativeType.
				if (it.isNotEmpty()) {
					val alternativeType = alternativeType?.refine(refiner)
					intersectionTypeConstructor = IntersectionTypeConstructor(it).run {
						IntersectionTypeConstructor(types).apply {
							this.alternativeType = alternativeType
						}
					}
				}
				intersectionTypeConstructor ?: this
			}.createType()
		}
	}

	override fun toString(): String {
		return renderTypes(ToStringFunction)
	}

	fun renderTypes(function: (TypeNode) -> Any): String {
		// Sorting by rendered text makes the output independent of insertion order, so members B
		// and A render as {A & B}.
		return types.sortedWith(TypeStringComparator(function))
			.joinToString(separator = " & ", prefix = "{", postfix = "}") {
				function(it).toString()
			}
	}

	class TypeStringComparator(private val function: (TypeNode) -> Any) : Comparator<TypeNode> {
		override fun compare(key: TypeNode, value: TypeNode): Int {
			val s = function(key).toString()
			val s2 = function(value).toString()
			return NullSafeComparator.compareNullable(s, s2)
		}
	}
}
