/*
 * Gives ListTypeEvaluator a type lambda that always yields kotlinType.
 */
package unnamed

class TypedAnnotationList(value: List<ConstantValue<*>>, val kotlinType: KotlinType) : ListTypeEvaluator(value, { kotlinType })
