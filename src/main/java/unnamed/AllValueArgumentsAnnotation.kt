/*
 * Exposes an annotation's value arguments as a map that is computed lazily. An array or enum
 * argument is converted through ArgumentMapper and stored under the single name
 * AnnotationUtils.name. Any other argument kind yields an empty map.
 */
package unnamed

internal class AllValueArgumentsAnnotation(annotation: FilterSource, context: ResolutionContext) :
    ValueArgumentsBase(context, annotation, BuiltinNames.FqNames.annotationFqName) {

    override val allValueArguments: Map<Name, ConstantValue<*>> by context.components.storage.createLazyValue {
        val source = argument
        var mapped: ConstantValue<*>? = null
        if(source is ArrayArgument){
            mapped = ArgumentMapper.map(source.elements())
        }else if(source is EnumArgument){
            mapped = ArgumentMapper.map(AnnotationTypeUtils.wrap(source))
        }

        if(mapped != null){
            mapOfPair(AnnotationUtils.name to mapped)
        }else{
            emptyMap<Name, ConstantValue<*>>()
        }
    }
}
