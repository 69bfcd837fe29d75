package unnamed

/**
 * Describes the type of the event.
 */
enum class SessionEventType private constructor(private val number: Int) :
    NumberedEnum {
    EVENT_TYPE_UNKNOWN(0), /** Indicates the session start event.  */
    /**
     * getNumber returns these numbers, so reordering entries does not change them.
     */
    SESSION_START(1);

    override fun getNumber(): Int = number

}
