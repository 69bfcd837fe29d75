/*
 * One-argument function that ignores its ClassId and always returns Completion.DONE.
 */
package unnamed

class CallbackLambda(val outer: CallbackHost) : LambdaBase<Completion>(1), Function1<ClassId, Completion> {
    override fun invoke(classId: ClassId): Completion = Completion.DONE
}
