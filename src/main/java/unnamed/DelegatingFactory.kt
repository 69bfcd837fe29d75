/*
 * Both constructors pass only the annotations to the MultiCallbackAdapter superclass constructor.
 */
package unnamed

class DelegatingFactory : MultiCallbackAdapter, ComponentFactory {

	constructor(annotations: Annotations, options: Options) : super(annotations)

	constructor(annotations: Annotations) : super(annotations)

}
