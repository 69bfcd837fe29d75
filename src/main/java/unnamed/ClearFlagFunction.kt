/*
 * A no-argument function that calls l(false) on the flag of its receiver, cast to
 * UserEditViewModel.
 */
package unnamed

class ClearFlagFunction(
    numberOfArguments: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flag: Int
) : pl2(numberOfArguments, receiver, owner, name, signature, flag), () -> Unit {
    override fun invoke() {
        (receiver as UserEditViewModel).flag.l(false)
    }
}
