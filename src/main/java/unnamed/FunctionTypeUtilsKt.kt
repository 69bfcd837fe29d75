/*
 * Builds and reads types whose arguments run in a fixed order: declared parameter types, an
 * optional receiver, the parameterNames entries, then the return type. createFunctionType writes
 * that order and records the parameter count in a parameterCount annotation, plus an
 * extensionFunctionType annotation when there is a receiver. The readers locate each slot from
 * that count: parameters come first, the receiver sits at the index equal to the count, and the
 * return type is last. getFunctionKind and the two is-checks classify a type by its class
 * descriptor.
 */
package unnamed

import kotlin.collections.emptyList

/**
 * Returns 0 when the parameterCount annotation is absent, so such a type reads as having no
 * parameter types.
 */
fun getArity(type: KotlinType): Int {
    val annotation = type.annotations.findAnnotation(StandardNames.FqNames.parameterCount)
        ?: return 0
    val arg = annotation.allValueArguments.getValue(StandardNames.parameterCountName) as IntValue
    return arg.value.toInt()
}

/**
 * A missing annotation, a non-string first value or text that is not a valid identifier all give
 * null.
 */
fun getNamedClassId(type: KotlinType): Name? {
    val name = type.annotations
        .findAnnotation(StandardNames.FqNames.parameterName)
        ?.allValueArguments?.values?.firstOrNull() as? StringValue
    val str = name?.value
    if (str == null || !Name.isValidIdentifier(str)) {
        return null
    } else {
        return Name.identifier(str)
    }
}

fun getParameterTypes(type: KotlinType): List<KotlinType> {
    isFunctionType(type)
    val count = getArity(type)
    if (count == 0) {
        return emptyList()
    } else {
        // Example: with count 2 and arguments p0, p1, receiver, return, this yields [p0, p1].
        val iterable = type.arguments.subList(0, count)
        val list = ArrayList<KotlinType>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
        for (item in iterable) {
            val kotlinType = item.type
            kotlinType.let { list.add(it) }
        }
        return list
    }
}

/**
 * Yields null unless the descriptor is a ClassDescriptor2 accepted by isFunctionClass and its
 * class id passes isFunction with a non-empty name; the package and short-name lookup can also
 * yield null.
 */
fun getFunctionKind(descriptor: Route): FunctionClassKind? {
    if (descriptor !is ClassDescriptor2 || !FunctionClassDescriptor.isFunctionClass(descriptor)) {
        return null
    }

    val classKind = ClassKinds.getClassId(descriptor)
    classKind.let { classId ->
        if (classId.isFunction() && !classId.fqName.isEmpty()) {
            FunctionClassKind.Companion.byPackage(classId.packageFqName.asString(), classId.shortName().toFqName())?.let { ans ->
                return ans.kind
            }
        }
    }
    return null
}

fun createFunctionType(
    builtIns: FunctionClassDescriptor,
    annotations: Annotations,
    receiverType: KotlinType?,
    parameterTypes: List<KotlinType>,
    parameterNames: ArrayList<KotlinType>,
    returnType: KotlinType,
    suspendFunction: Boolean
): SimpleType {
    val contextReceiversNumber = parameterNames.size
    // Example: two parameter types, a receiver and one parameterNames entry give 2 + 1 + 1 + 1 = 5
    // slots, the last being the return type.
    val argumentsCount = parameterTypes.size + contextReceiversNumber + (if (receiverType != null) 1 else 0) + 1
    val argumentTypeProjections = ArrayList<TypeProjection>(argumentsCount)

    val listSize = CollectionUtils.collectionSizeOrDefault(parameterTypes, 10)
    val result = ArrayList<TypeProjection>(listSize)
    for (item in parameterTypes) {
        result.add(TypeProjectionImpl(item))
    }
    argumentTypeProjections.addAll(result)

    val temp = if (receiverType != null) TypeProjectionImpl(receiverType) else null
    temp?.let { argumentTypeProjections.add(it) }
    for (parameterName in parameterNames) {
        argumentTypeProjections.add(TypeProjectionImpl(parameterName))
    }

    argumentTypeProjections.add(TypeProjectionImpl(returnType))

    // Counts every slot except the return type, so the example above selects Function4, or the
    // suspend class for 4.
    val parametersNumber = parameterTypes.size + contextReceiversNumber + if (receiverType != null) 1 else 0
    val classDescriptor = if (suspendFunction) {
        builtIns.getSuspendFunction(parametersNumber)
    } else {
        builtIns.getBuiltInClass("Function$parametersNumber")
    }

    // Mark the type as an extension function type and record the leading parameter count.
    var typeAnnotations = annotations
    if (receiverType != null) {
        val fqName = StandardNames.FqNames.extensionFunctionType
        if (!typeAnnotations.hasAnnotation(fqName)) {
            val list = typeAnnotations + BuiltInAnnotation(builtIns, fqName, emptyMap())
            typeAnnotations = if (list.isEmpty()) Annotations.EMPTY else AnnotationList(list)
        }
    }
    // Records only parameterTypes.size; an annotation of either kind that is already present is
    // kept, not replaced.
    if (parameterTypes.isNotEmpty()) {
        val count = parameterTypes.size
        val fqName = StandardNames.FqNames.parameterCount
        if (!typeAnnotations.hasAnnotation(fqName)) {
            val arguments = mapOf(StandardNames.parameterCountName to IntValue(count))
            val list = typeAnnotations + BuiltInAnnotation(builtIns, fqName, arguments)
            typeAnnotations = if (list.isNotEmpty()) AnnotationList(list) else Annotations.EMPTY
        }
    }

    return KotlinTypeFactory.simpleNotNullType(FlowUtil.toAttributes(typeAnnotations), classDescriptor, argumentTypeProjections)
}

fun getReceiverType(type: KotlinType): KotlinType? {
    isFunctionType(type)
    // Without the extensionFunctionType annotation the type is treated as having no receiver.
    if (type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
        val index = getArity(type)
        return type.arguments[index].type
    }
    return null
}

fun getValueParameters(type: KotlinType): List<TypeProjection> {
    isFunctionType(type)
    val arguments = type.arguments
    val first = getArity(type)
    val receiverCount = if (isFunctionType(type) && type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) 1 else 0
    // In the example this skips p0, p1 and the receiver and drops the return type, leaving just
    // the parameterNames entry.
    return arguments.subList(receiverCount + first, arguments.size - 1)
}

fun isFunctionType(type: KotlinType): Boolean {
    val descriptor = type.constructor.declarationDescriptor
    val kind = descriptor?.let { getFunctionKind(it) }
    // Only plain and suspend function kinds count here, while isSuspendFunctionType accepts only
    // the suspend kind.
    return (kind == FunctionClassKind.Function || kind == FunctionClassKind.SuspendFunction) &&
            descriptor != null
}

fun isSuspendFunctionType(type: KotlinType): Boolean {
    val descriptor = type.constructor.declarationDescriptor
    val kind = descriptor?.let { getFunctionKind(it) }
    return kind == FunctionClassKind.SuspendFunction &&
            descriptor != null
}
