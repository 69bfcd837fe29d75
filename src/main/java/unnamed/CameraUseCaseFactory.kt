/*
 * Contract whose implementations bind use cases to a target and return session configs, defaults
 * and builders, each builder made from a block the caller passes in.
 */
package unnamed

/**
 * Creates use cases and their builders.
 */
interface CameraUseCaseFactory {

    /**
     * onResult may be null, so a binding can be made with no result callback.
     */
    fun bindUseCase(
        target: UseCaseTarget,
        onResult: ((Any?) -> Unit)?,
        options: UseCaseOptions
    ): BoundUseCase

    fun createSurfaceBuilder(
        block: () -> Unit
    ): UseCase.SurfaceBuilder

    fun createSessionConfig(
        factory: () -> Unit,
        extensionClosers: List<*>
    ): UseCaseSession

    fun createDefaultConfig(): UseCase.Defaults

    fun createImageBuilder(
        block: () -> Unit
    ): UseCase.ImageBuilder

    fun createListenerBuilder(
        block: (Any?) -> Unit
    ): UseCase.ListenerBuilder

    fun createCallbackBuilder(
        block: (Any?) -> Unit

    ): UseCase.CallbackBuilder
}
