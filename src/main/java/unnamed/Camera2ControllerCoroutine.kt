/*
 * On every graph state emission, resets the session to Inner.Default; never returns.
 */
package unnamed

class Camera2ControllerCoroutine(private val session: ChannelSession) {

    suspend fun run(): Nothing {
        session.graph.stateFlow().collect { ChannelSession.setState(session, ControllerState.Inner.Default) }
    }
}
