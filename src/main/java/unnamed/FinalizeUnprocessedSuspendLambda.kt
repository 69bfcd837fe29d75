/*
 * Releases both resources of the command's pair, skipping any half that is null.
 */
package unnamed

class FinalizeUnprocessedSuspendLambda(val command: GraphCommand) {
    suspend fun invoke() {
        (command as GraphCommand.ResourcePair).first?.release()
        (command as GraphCommand.ResourcePair).second?.release()
    }
}
