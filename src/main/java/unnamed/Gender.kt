package unnamed

/**
 * The catalogue's sections by gender; [value] is the path segment and query value the server uses
 * ("women", "men", "boys", "girls", "home").
 */
enum class Gender(val value: String) {
    WOMEN("women"),
    MEN("men"),
    BOYS("boys"),
    GIRLS("girls"),
    HOME("home")
}
