/*
 * A KotlinType whose real type comes from the resolver's lazy value built over computation, with
 * every type query forwarding to that delegate. refine wraps the refinement in a new LazyType so
 * nothing is forced early. unwrap follows nested LazyType delegates down to the innermost type.
 */
package unnamed

class LazyType(
    val resolver: PropertyResolver,
    val computation: Function0<KotlinType>
  ):KotlinType() {
    override fun getArguments(): List<*> =  getDelegate().getArguments()

  override  fun getAttributes(): TypeAttributeSet =  getDelegate().getAttributes()

   override fun getConstructor(): TypeConstructorInfo = getDelegate().getConstructor()

   override   fun isMarkedNullable(): Boolean =  getDelegate().isMarkedNullable()

    val lazyValue: LazyValue<KotlinType> = resolver.createLazyValue(computation)

   override   fun refine(vi: TypeRefiner): KotlinType {
        return LazyType(resolver) {
            getDelegate().refine(vi)
        }
    }

    override  fun unwrap(): UnwrappedKotlinType {
        return generateSequence<KotlinType>(getDelegate()) {
            when (it) {
                is LazyType -> it.getDelegate()
                else -> null
            }
        }.last() as UnwrappedKotlinType
    }

    fun getDelegate(): KotlinType =  lazyValue.invoke()

   /**
    * Counts the value as ready only once it is past NOT_COMPUTED and COMPUTING, which lets
    * toString avoid forcing the computation; the cast assumes the resolver returned a
    * LockBasedStorage.LazyValueImpl.
    */
   fun isComputed(): Boolean =  (lazyValue as LockBasedStorage.LazyValueImpl<*>).state.let {
        it!= LockBasedStorage.ComputeState.NOT_COMPUTED
                &&
                it!= LockBasedStorage.ComputeState.COMPUTING
    }
   override fun getMemberScope(): MemberScopeRef =  getDelegate().getMemberScope()

    override fun toString(): String =
      when{
        isComputed() -> getDelegate().toString()
        else -> "<Not computed yet>"
    }}
