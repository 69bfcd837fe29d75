package unnamed

/**
 * Режим выбора информации.
 * @property label Текстовое значение.
 * */
enum class SelectionMode(val label: String) {

    /** Выбор одного элемента. */
    SINGLE(label = "single"),

    /** Выбор нескольких элементов. */
    MULTI(label = "multi"),

    /** Выбор диапазона. */
    RANGE(label = "range"),
}
