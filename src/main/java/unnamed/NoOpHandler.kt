/*
 * Implements YoutubeCallback without overriding any of its members.
 */
package unnamed

class NoOpHandler : YoutubeCallback
