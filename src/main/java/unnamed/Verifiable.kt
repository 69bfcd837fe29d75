package unnamed

/** A checkout step that decides itself whether back may leave it ([isValid]). */
interface Verifiable {
    val isValid: Boolean
}
