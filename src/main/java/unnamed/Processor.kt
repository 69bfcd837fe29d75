/*
 * Declares a suspending transformation from a data map, step and initial model.
 */
package unnamed

interface Processor {
    suspend fun process(
        dataMap: Map<*, *>,
        dataSource: Step,
        initialModel: UiModel.Initial
    ): Any?
}
